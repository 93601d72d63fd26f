/*
 * An abstract ViewModel base that holds the app and user repositories plus a preference store, and
 * runs quote work as RxJava subscriptions on the io scheduler. Every subscription goes into one
 * CompositeDisposable, and onCleared clears it so that work still running is disposed when the
 * ViewModel is discarded. Results come back through the separate Consumer and Action classes,
 * which call the static on* hooks here.
 */
package app.quotes.home;

import androidx.lifecycle.ViewModel;

import app.prefs.PrefsStore;
import app.quotes.AppDataRepository;
import app.quotes.UserQuoteRepository;
import app.quotes.dao.Quote;
import app.settings.ProfileSettingsFragment;

import io.reactivex.disposables.CompositeDisposable;

public abstract class QuoteViewModel extends ViewModel {
   private final AppDataRepository appDataRepository;
   /**
    * Subclasses reach this through getDisposables, and anything they add is also disposed by
    * onCleared.
    */
   private final CompositeDisposable disposables;
   private final PrefsStore localPreference;
   private final UserQuoteRepository userDataRepository;

   public QuoteViewModel(AppDataRepository appDataRepository, UserQuoteRepository userDataRepository, PrefsStore localPreference) {
      super();
      this.appDataRepository = appDataRepository;
      this.userDataRepository = userDataRepository;
      this.localPreference = localPreference;
      this.disposables = new CompositeDisposable();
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

   protected final CompositeDisposable getDisposables() {
      return this.disposables;
   }

   public final UserQuoteRepository getUserDataRepository() {
      return this.userDataRepository;
   }

   /**
    * Reads the mark-read flag, using the key supplied by ProfileSettingsFragment.keys.
    */
   public final boolean isFeatureEnabled() {
      return this.localPreference.readBoolean(ProfileSettingsFragment.keys.getMarkReadKey());
   }

   public void markQuoteAsRead(Quote quote) {
      // Passes the quote's lastSeen value to getQuoteRank. No observeOn is applied, so the result
      // and error handlers are not moved to the main thread.
      this.disposables.add(this.appDataRepository.getQuoteRank(quote.getLastSeen()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new IntegerConsumer(), new ThrowableConsumer())
      );
   }

   @Override
   protected void onCleared() {
      // clear disposes every added subscription but leaves the container usable, whereas dispose
      // would not.
      this.disposables.clear();
   }

   public void saveQuote(Quote quote) {
      // Sends the quote's lastSeen value and its current favourite flag, and the write runs on the
      // io scheduler.
      this.disposables.add(this.userDataRepository.setFavourite(quote.getLastSeen(), quote.isFavorite())
         .subscribeOn(io.reactivex.schedulers.Schedulers.io())
         .subscribe(new CompletionRunnable(), new ErrorConsumer())
      );
   }

   /**
    * Static entry points for the callback classes, each forwarding to a private handler.
    */
   public static void onComplete() { handleComplete(); }
   public static void onIntegerResult(Integer p) { handleInteger(p); }
   public static void onError(Throwable t) { handleError(t); }
   public static void onFailure(Throwable t) { handleFailure(t); }
}
