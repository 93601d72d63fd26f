/*
 * Builds SearchViewModel2 instances from five injected providers. The constructor and create only
 * store the providers; nothing is resolved until get runs, which calls newInstance to pull one
 * value from each provider and pass them to the view model constructor in the same order. Each get
 * call builds a new view model rather than returning a cached one.
 */
package app.author;

import app.prefs.PrefsStore;
import app.quotes.AppDataRepository;
import app.quotes.UserQuoteRepository;
import app.license.PremiumAccessManager;
import app.referral.CategoryFilter;

import javax.inject.Provider;

public final class SearchViewModelFactory implements Provider<SearchViewModel2> {
    /**
     * Held unresolved so each get call asks the providers afresh; whether that yields new or
     * shared dependencies depends on each provider.
     */
    private final Provider<AppDataRepository> appDataRepositoryProvider;
    private final Provider<UserQuoteRepository> userDataRepositoryProvider;
    private final Provider<PrefsStore> localPreferenceProvider;
    private final Provider<PremiumAccessManager> premiumAccessManagerProvider;
    private final Provider<CategoryFilter> contentsUtilProvider;

    public SearchViewModelFactory(
            Provider<AppDataRepository> appDataRepositoryProvider,
            Provider<UserQuoteRepository> userDataRepositoryProvider,
            Provider<PrefsStore> localPreferenceProvider,
            Provider<PremiumAccessManager> premiumAccessManagerProvider,
            Provider<CategoryFilter> contentsUtilProvider
    ) {
        this.appDataRepositoryProvider = appDataRepositoryProvider;
        this.userDataRepositoryProvider = userDataRepositoryProvider;
        this.localPreferenceProvider = localPreferenceProvider;
        this.premiumAccessManagerProvider = premiumAccessManagerProvider;
        this.contentsUtilProvider = contentsUtilProvider;
    }

    /**
     * Static entry point equivalent to the constructor; it does no validation, so a null provider
     * only fails later, when get calls it.
     */
    public static SearchViewModelFactory create(
            Provider<AppDataRepository> appDataRepositoryProvider,
            Provider<UserQuoteRepository> userDataRepositoryProvider,
            Provider<PrefsStore> localPreferenceProvider,
            Provider<PremiumAccessManager> premiumAccessManagerProvider,
            Provider<CategoryFilter> contentsUtilProvider
    ) {
        return new SearchViewModelFactory(
                appDataRepositoryProvider,
                userDataRepositoryProvider,
                localPreferenceProvider,
                premiumAccessManagerProvider,
                contentsUtilProvider);
    }

    /**
     * Calls get on each provider exactly once, in parameter order, and returns a fresh view model;
     * an exception from any provider propagates and no view model is built.
     */
    public static SearchViewModel2 newInstance(
            Provider<AppDataRepository> appDataRepositoryProvider,
            Provider<UserQuoteRepository> userDataRepositoryProvider,
            Provider<PrefsStore> localPreferenceProvider,
            Provider<PremiumAccessManager> premiumAccessManagerProvider,
            Provider<CategoryFilter> contentsUtilProvider
    ) {
        return new SearchViewModel2(
                appDataRepositoryProvider.get(),
                userDataRepositoryProvider.get(),
                localPreferenceProvider.get(),
                premiumAccessManagerProvider.get(),
                contentsUtilProvider.get()
        );
    }

    @Override
    public SearchViewModel2 get() {
        return newInstance(
                appDataRepositoryProvider,
                userDataRepositoryProvider,
                localPreferenceProvider,
                premiumAccessManagerProvider,
                contentsUtilProvider);
    }
}
