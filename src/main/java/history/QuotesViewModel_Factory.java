/*
 * Supplies QuotesViewModel instances for dependency injection. get() delegates to newInstance,
 * which pulls one value from each of the three providers and passes them to the constructor, so
 * every call builds a new view model. create is a static shortcut to the constructor.
 */
package history;

import javax.inject.Provider;

import app.prefs.PrefsStore;
import app.quotes.AppDataRepository;
import app.quotes.UserQuoteRepository;

public final class QuotesViewModel_Factory implements Provider<QuotesViewModel> {
   private final Provider<AppDataRepository> appDataProvider;
   private final Provider<PrefsStore> localPreferenceProvider;
   private final Provider<UserQuoteRepository> userDataProvider;

   public QuotesViewModel_Factory(Provider<AppDataRepository> appDataProvider, Provider<UserQuoteRepository> userDataProvider, Provider<PrefsStore> localPreferenceProvider) {
      this.appDataProvider = appDataProvider;
      this.userDataProvider = userDataProvider;
      this.localPreferenceProvider = localPreferenceProvider;
   }

   public static QuotesViewModel_Factory create(Provider<AppDataRepository> appDataProvider, Provider<UserQuoteRepository> userDataProvider, Provider<PrefsStore> localPreferenceProvider) {
      return new QuotesViewModel_Factory(appDataProvider, userDataProvider, localPreferenceProvider);
   }

   public static QuotesViewModel newInstance(Provider<AppDataRepository> appDataProvider, Provider<UserQuoteRepository> userDataProvider, Provider<PrefsStore> localPreferenceProvider) {
      // The argument order must match the QuotesViewModel constructor: app data, then user quotes,
      // then preferences, which differs from the field declaration order.
      return new QuotesViewModel((AppDataRepository)appDataProvider.get(), (UserQuoteRepository)userDataProvider.get(), (PrefsStore)localPreferenceProvider.get());
   }

   @Override
   public QuotesViewModel get() {
      return newInstance(this.appDataProvider, this.userDataProvider, this.localPreferenceProvider);
   }
}
