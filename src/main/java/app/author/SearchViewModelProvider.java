/*
 * Provider that builds a new SearchViewModel on every get call, asking each of the three wrapped
 * providers for a dependency at that moment. create only wraps the providers, and newInstance does
 * the construction, so it can also be called with providers directly. The three fields hold the
 * providers for the repository, the premium access manager and the category filter that the
 * SearchViewModel constructor takes.
 */
package app.author;

import app.license.PremiumAccessManager;
import app.quotes.QuoteRemoteSource;
import app.referral.CategoryFilter;

public final class SearchViewModelProvider implements javax.inject.Provider<SearchViewModel> {
    private final javax.inject.Provider<PremiumAccessManager> premiumAccessManagerProvider;
    private final javax.inject.Provider<CategoryFilter> contentsUtilProvider;
    private final javax.inject.Provider<QuoteRemoteSource> appDataRepositoryProvider;

    /**
     * The providers are only stored here and read in get, so dependencies are resolved once per
     * view model rather than once when the provider is built.
     */
    public SearchViewModelProvider(javax.inject.Provider<QuoteRemoteSource> appDataRepositoryProvider, javax.inject.Provider<PremiumAccessManager> premiumAccessManagerProvider, javax.inject.Provider<CategoryFilter> contentsUtilProvider) {
        this.appDataRepositoryProvider = appDataRepositoryProvider;
        this.premiumAccessManagerProvider = premiumAccessManagerProvider;
        this.contentsUtilProvider = contentsUtilProvider;
    }

    @Override
    public SearchViewModel get() {
        return newInstance(this.appDataRepositoryProvider, this.premiumAccessManagerProvider, this.contentsUtilProvider);
    }

    public static SearchViewModelProvider create(javax.inject.Provider<QuoteRemoteSource> appDataRepositoryProvider, javax.inject.Provider<PremiumAccessManager> premiumAccessManagerProvider, javax.inject.Provider<CategoryFilter> contentsUtilProvider) {
        return new SearchViewModelProvider(appDataRepositoryProvider, premiumAccessManagerProvider, contentsUtilProvider);
    }

    public static SearchViewModel newInstance(javax.inject.Provider<QuoteRemoteSource> appDataRepositoryProvider, javax.inject.Provider<PremiumAccessManager> premiumAccessManagerProvider, javax.inject.Provider<CategoryFilter> contentsUtilProvider) {
        // Each dependency is requested once per view model, in the constructor's order of
        // repository, premium access manager and category filter; a null from any provider fails
        // the constructor's null check for that parameter.
        return new SearchViewModel(appDataRepositoryProvider.get(), premiumAccessManagerProvider.get(), contentsUtilProvider.get());
    }
}
