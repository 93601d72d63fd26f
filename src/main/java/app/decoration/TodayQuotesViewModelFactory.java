/*
 * Builds TodayQuotesViewModel instances for dependency injection. The six providers are stored at
 * construction; each get() asks every one of them for a value and passes the results, in
 * constructor order, to a new view model. Nothing is cached, so two get() calls return two
 * separate view models. create and newInstance are static entry points doing the same work without
 * an existing instance.
 */
package app.decoration;

import app.prefs.PrefsStore;
import app.quotes.AppDataRepository;
import app.quotes.UserQuoteRepository;
import app.quotes2.AnalyticsLogger;
import app.quotes2.ResourceProvider;
import app.referral.ThemeManager;

import javax.inject.Provider;

public final class TodayQuotesViewModelFactory implements Provider<TodayQuotesViewModel> {

    private final Provider<AppDataRepository> appDataRepositoryProvider;
    private final Provider<UserQuoteRepository> userDataRepositoryProvider;
    private final Provider<ResourceProvider> resourceProviderProvider;

    private final Provider<PrefsStore> localPreferenceProvider;

    private final Provider<ThemeManager> themeManagerProvider;
    private final Provider<AnalyticsLogger> analyticsServiceProvider;

    /**
     * Stores providers, not values, so no dependency is resolved until get() is called.
     */
    public TodayQuotesViewModelFactory(
            Provider<AppDataRepository> appDataRepository,
            Provider<UserQuoteRepository> userDataRepository,
            Provider<ResourceProvider> resourceProvider,
            Provider<PrefsStore> localPreference,
            Provider<ThemeManager> themeManager,
            Provider<AnalyticsLogger> analyticsService) {
        this.appDataRepositoryProvider = appDataRepository;
        this.userDataRepositoryProvider = userDataRepository;
        this.resourceProviderProvider = resourceProvider;
        this.localPreferenceProvider = localPreference;
        this.themeManagerProvider = themeManager;
        this.analyticsServiceProvider = analyticsService;
    }

    /**
     * Static counterpart of the constructor; it only stores the providers and resolves nothing.
     */
    public static TodayQuotesViewModelFactory create(
            Provider<AppDataRepository> appDataRepository,
            Provider<UserQuoteRepository> userDataRepository,
            Provider<ResourceProvider> resourceProvider,
            Provider<PrefsStore> localPreference,
            Provider<ThemeManager> themeManager,
            Provider<AnalyticsLogger> analyticsService) {
        return new TodayQuotesViewModelFactory(
                appDataRepository,
                userDataRepository,
                resourceProvider,
                localPreference,
                themeManager,
                analyticsService);
    }

    /**
     * Resolves all six providers immediately, in parameter order, and passes the values straight
     * to the view-model constructor, which throws if any of them is null.
     */
    public static TodayQuotesViewModel newInstance(
            Provider<AppDataRepository> appDataRepository,
            Provider<UserQuoteRepository> userDataRepository,
            Provider<ResourceProvider> resourceProvider,
            Provider<PrefsStore> localPreference,
            Provider<ThemeManager> themeManager,
            Provider<AnalyticsLogger> analyticsService) {
        return new TodayQuotesViewModel(
                appDataRepository.get(),
                userDataRepository.get(),
                resourceProvider.get(),
                localPreference.get(),
                themeManager.get(),
                analyticsService.get()
        );
    }

    @Override
    public TodayQuotesViewModel get() {
        // Delegates to newInstance with the stored providers, so each call resolves every provider
        // again and returns a fresh view model.
        return newInstance(
                appDataRepositoryProvider,
                userDataRepositoryProvider,
                resourceProviderProvider,
                localPreferenceProvider,
                  themeManagerProvider,
                 analyticsServiceProvider);
    }
}
