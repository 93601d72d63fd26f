package app.quotes.home;

import androidx.lifecycle.ViewModel;

import app.prefs.PrefsStore;
import app.quotes.AppDataRepository;
import app.quotes.UserQuoteRepository;
import app.quotes.dao.Quote;
import app.settings.ProfileSettingsFragment;

import ma.a_2;

public abstract class QuoteViewModel extends ViewModel {
   private final AppDataRepository appDataRepository;
   private final a_2 disposables;
   private final PrefsStore localPreference;
   private final UserQuoteRepository userDataRepository;

   public QuoteViewModel(AppDataRepository appDataRepository, UserQuoteRepository userDataRepository, PrefsStore localPreference) {
      super();
      this.appDataRepository = appDataRepository;
      this.userDataRepository = userDataRepository;
      this.localPreference = localPreference;
      this.disposables = new a_2();
   }

   // Results of the background subscriptions are intentionally ignored.
   private static final void handleComplete() {

   }

   private static final void handleError(Throwable error) {

   }

   private static final void handleFailure(Throwable error) {

   }

   private static final void handleInteger(Integer value) {

   }

   public final AppDataRepository getAppDataRepository() {
      return this.appDataRepository;
   }

   protected final a_2 getDisposables() {
      return this.disposables;
   }

   public final UserQuoteRepository getUserDataRepository() {
      return this.userDataRepository;
   }

   public final boolean isFeatureEnabled() {
      return this.localPreference.readBoolean(ProfileSettingsFragment.keys.getKey());
   }

   public void markQuoteAsRead(Quote quote) {
      this.disposables.a(this.appDataRepository.getQuoteRank(quote.getLastSeen()).n(za.a_2.a()).l(new IntegerConsumer(), new ThrowableConsumer())
      );
   }

   @Override
   protected void onCleared() {
      this.disposables.e();
   }

   public void saveQuote(Quote quote) {
      this.disposables.a(this.userDataRepository.setFavourite(quote.getLastSeen(), quote.isFavorite())
         .k(za.a_2.a())
         .i(new CompletionRunnable(), new ErrorConsumer())
      );
   }

   public static void onComplete() { handleComplete(); }
   public static void onIntegerResult(Integer p) { handleInteger(p); }
   public static void onError(Throwable t) { handleError(t); }
   public static void onFailure(Throwable t) { handleFailure(t); }
}
