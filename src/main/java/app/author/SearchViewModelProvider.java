package app.author;

import app.license.PremiumAccessManager;
import app.quotes.QuoteRemoteSource;
import app.referral.CategoryFilter;

/**
 * Dependencies are always passed as repository, premium access, filter, the same order
 * SearchViewModel's constructor takes.
 */
public final class SearchViewModelProvider implements bb.a_2<SearchViewModel> {
    private final bb.a_2<PremiumAccessManager> premiumAccessManagerProvider;
    private final bb.a_2<CategoryFilter> contentsUtilProvider;
    private final bb.a_2<QuoteRemoteSource> appDataRepositoryProvider;

    public SearchViewModelProvider(bb.a_2<QuoteRemoteSource> appDataRepositoryProvider, bb.a_2<PremiumAccessManager> premiumAccessManagerProvider, bb.a_2<CategoryFilter> contentsUtilProvider) {
        this.appDataRepositoryProvider = appDataRepositoryProvider;
        this.premiumAccessManagerProvider = premiumAccessManagerProvider;
        this.contentsUtilProvider = contentsUtilProvider;
    }

    @Override
    public SearchViewModel get() {
        // Every call creates a separate SearchViewModel with freshly fetched dependencies; nothing
        // is cached here.
        return newInstance(this.appDataRepositoryProvider, this.premiumAccessManagerProvider, this.contentsUtilProvider);
    }

    public static SearchViewModelProvider create(bb.a_2<QuoteRemoteSource> appDataRepositoryProvider, bb.a_2<PremiumAccessManager> premiumAccessManagerProvider, bb.a_2<CategoryFilter> contentsUtilProvider) {
        return new SearchViewModelProvider(appDataRepositoryProvider, premiumAccessManagerProvider, contentsUtilProvider);
    }

    public static SearchViewModel newInstance(bb.a_2<QuoteRemoteSource> appDataRepositoryProvider, bb.a_2<PremiumAccessManager> premiumAccessManagerProvider, bb.a_2<CategoryFilter> contentsUtilProvider) {
        // Provider results go straight to the constructor, which throws if any is null.
        return new SearchViewModel(appDataRepositoryProvider.get(), premiumAccessManagerProvider.get(), contentsUtilProvider.get());
    }
}
