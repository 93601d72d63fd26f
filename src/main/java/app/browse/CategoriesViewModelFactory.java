package app.browse;

import app.license.PremiumAccessManager;
import app.quotes.AppDataRepository;
import app.referral.CategoryFilter;

/**
 * Every get builds a new CategoriesViewModel. Each provider is read at that moment, not when the
 * factory is made.
 */
public final class CategoriesViewModelFactory implements bb.a_2 {
    private final bb.a_2<AppDataRepository> appDataRepositoryProvider;
    private final bb.a_2<PremiumAccessManager> premiumAccessManagerProvider;
    private final bb.a_2<CategoryFilter> contentsUtilProvider;

    public CategoriesViewModelFactory(bb.a_2<AppDataRepository> appDataRepositoryProvider, bb.a_2<PremiumAccessManager> premiumAccessManagerProvider, bb.a_2<CategoryFilter> contentsUtilProvider) {
        this.appDataRepositoryProvider = appDataRepositoryProvider;
        this.premiumAccessManagerProvider = premiumAccessManagerProvider;
        this.contentsUtilProvider = contentsUtilProvider;
    }

    @Override
    public CategoriesViewModel get() {
        return newCategoriesViewModel(this.appDataRepositoryProvider, this.premiumAccessManagerProvider, this.contentsUtilProvider);
    }

    /**
     * Static entry point that does the same as the constructor.
     */
    public static CategoriesViewModelFactory create(bb.a_2<AppDataRepository> appDataRepositoryProvider, bb.a_2<PremiumAccessManager> premiumAccessManagerProvider, bb.a_2<CategoryFilter> contentsUtilProvider) {
        return new CategoriesViewModelFactory(appDataRepositoryProvider, premiumAccessManagerProvider, contentsUtilProvider);
    }

    /**
     * The argument order must match the CategoriesViewModel constructor: repository, premium
     * access, then category filter.
     */
    public static CategoriesViewModel newCategoriesViewModel(bb.a_2<AppDataRepository> appDataRepositoryProvider, bb.a_2<PremiumAccessManager> premiumAccessManagerProvider, bb.a_2<CategoryFilter> contentsUtilProvider) {
        return new CategoriesViewModel(appDataRepositoryProvider.get(), premiumAccessManagerProvider.get(), contentsUtilProvider.get());
    }
}
