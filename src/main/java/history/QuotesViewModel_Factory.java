package history;

import bb.a_2;

import app.prefs.PrefsStore;
import app.quotes.AppDataRepository;
import app.quotes.UserQuoteRepository;

public final class QuotesViewModel_Factory implements a_2<QuotesViewModel> {
   private final a_2<AppDataRepository> appDataProvider;
   private final a_2<PrefsStore> localPreferenceProvider;
   private final a_2<UserQuoteRepository> userDataProvider;

   public QuotesViewModel_Factory(a_2<AppDataRepository> appDataProvider, a_2<UserQuoteRepository> userDataProvider, a_2<PrefsStore> localPreferenceProvider) {
      this.appDataProvider = appDataProvider;
      this.userDataProvider = userDataProvider;
      this.localPreferenceProvider = localPreferenceProvider;
   }

   public static QuotesViewModel_Factory create(a_2<AppDataRepository> appDataProvider, a_2<UserQuoteRepository> userDataProvider, a_2<PrefsStore> localPreferenceProvider) {
      return new QuotesViewModel_Factory(appDataProvider, userDataProvider, localPreferenceProvider);
   }

   public static QuotesViewModel newInstance(a_2<AppDataRepository> appDataProvider, a_2<UserQuoteRepository> userDataProvider, a_2<PrefsStore> localPreferenceProvider) {
      return new QuotesViewModel((AppDataRepository)appDataProvider.get(), (UserQuoteRepository)userDataProvider.get(), (PrefsStore)localPreferenceProvider.get());
   }

   @Override
   public QuotesViewModel get() {
      return newInstance(this.appDataProvider, this.userDataProvider, this.localPreferenceProvider);
   }
}
