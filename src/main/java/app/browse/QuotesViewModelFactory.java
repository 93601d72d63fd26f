/*
 * Provider that builds a new QuotesViewModel on each get call, taking the app repository, the user
 * quote repository and the preference store from their own providers at that moment. The static
 * create method builds the factory from those three providers, and newQuotesViewModel builds one
 * view model without needing a factory instance. The class keeps no view model itself, so every
 * get returns a separate object.
 */
package app.browse;

import app.prefs.PrefsStore;
import app.quotes.AppDataRepository;
import app.quotes.UserQuoteRepository;

public final class QuotesViewModelFactory implements javax.inject.Provider {
    private final javax.inject.Provider<AppDataRepository> appDataRepositoryProvider;
    private final javax.inject.Provider<UserQuoteRepository> userDataRepositoryProvider;
    private final javax.inject.Provider<PrefsStore> localPreferenceProvider;

    public QuotesViewModelFactory(javax.inject.Provider<AppDataRepository> appDataRepositoryProvider, javax.inject.Provider<UserQuoteRepository> userDataRepositoryProvider, javax.inject.Provider<PrefsStore> localPreferenceProvider) {
        this.appDataRepositoryProvider = appDataRepositoryProvider;
        this.userDataRepositoryProvider = userDataRepositoryProvider;
        this.localPreferenceProvider = localPreferenceProvider;
    }

    @Override
    public QuotesViewModel get() {
        return newQuotesViewModel(this.appDataRepositoryProvider, this.userDataRepositoryProvider, this.localPreferenceProvider);
    }

    public static QuotesViewModelFactory create(javax.inject.Provider<AppDataRepository> appDataRepositoryProvider, javax.inject.Provider<UserQuoteRepository> userDataRepositoryProvider, javax.inject.Provider<PrefsStore> localPreferenceProvider) {
        return new QuotesViewModelFactory(appDataRepositoryProvider, userDataRepositoryProvider, localPreferenceProvider);
    }

    public static QuotesViewModel newQuotesViewModel(javax.inject.Provider<AppDataRepository> appDataRepositoryProvider, javax.inject.Provider<UserQuoteRepository> userDataRepositoryProvider, javax.inject.Provider<PrefsStore> localPreferenceProvider) {
        // Each provider is asked once per view model, in constructor-argument order; a null
        // dependency makes the QuotesViewModel constructor throw.
        return new QuotesViewModel(appDataRepositoryProvider.get(), userDataRepositoryProvider.get(), localPreferenceProvider.get());
    }
}
