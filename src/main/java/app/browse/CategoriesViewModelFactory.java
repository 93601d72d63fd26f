/*
 * Provider that builds a new CategoriesViewModel on each get call, taking the repository, the
 * premium-access manager and the category filter from their own providers at that moment. The
 * static create method builds the factory from the three providers, and newCategoriesViewModel
 * builds one view model from them without needing a factory instance. The class keeps no view
 * model of its own, so two get calls give two separate objects.
 */
package app.browse;

import app.license.PremiumAccessManager;
import app.quotes.AppDataRepository;
import app.referral.CategoryFilter;

public final class CategoriesViewModelFactory implements javax.inject.Provider {
    private final javax.inject.Provider<AppDataRepository> appDataRepositoryProvider;
    private final javax.inject.Provider<PremiumAccessManager> premiumAccessManagerProvider;
    private final javax.inject.Provider<CategoryFilter> contentsUtilProvider;

    public CategoriesViewModelFactory(javax.inject.Provider<AppDataRepository> appDataRepositoryProvider, javax.inject.Provider<PremiumAccessManager> premiumAccessManagerProvider, javax.inject.Provider<CategoryFilter> contentsUtilProvider) {
        this.appDataRepositoryProvider = appDataRepositoryProvider;
        this.premiumAccessManagerProvider = premiumAccessManagerProvider;
        this.contentsUtilProvider = contentsUtilProvider;
    }

    @Override
    public CategoriesViewModel get() {
        return newCategoriesViewModel(this.appDataRepositoryProvider, this.premiumAccessManagerProvider, this.contentsUtilProvider);
    }

    public static CategoriesViewModelFactory create(javax.inject.Provider<AppDataRepository> appDataRepositoryProvider, javax.inject.Provider<PremiumAccessManager> premiumAccessManagerProvider, javax.inject.Provider<CategoryFilter> contentsUtilProvider) {
        return new CategoriesViewModelFactory(appDataRepositoryProvider, premiumAccessManagerProvider, contentsUtilProvider);
    }

    public static CategoriesViewModel newCategoriesViewModel(javax.inject.Provider<AppDataRepository> appDataRepositoryProvider, javax.inject.Provider<PremiumAccessManager> premiumAccessManagerProvider, javax.inject.Provider<CategoryFilter> contentsUtilProvider) {
        // Each provider is asked once per view model, in constructor-argument order; a null result
        // makes the CategoriesViewModel constructor throw.
        return new CategoriesViewModel(appDataRepositoryProvider.get(), premiumAccessManagerProvider.get(), contentsUtilProvider.get());
    }
}
