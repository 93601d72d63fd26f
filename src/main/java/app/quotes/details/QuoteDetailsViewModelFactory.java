/*
 * Builds QuoteDetailsViewModel instances for dependency injection as a javax.inject.Provider. It
 * holds one Provider per constructor dependency, and get() delegates to newInstance, which pulls a
 * value from each provider at that moment and calls the view model constructor. Nothing is cached,
 * so every get() returns a new view model with whatever the providers yield on that call.
 */
package app.quotes.details;

import app.prefs.PrefsStore;
import app.quotes.AppDataRepository;
import app.quotes.UserQuoteRepository;
import app.quotes2.ResourceProvider;
import javax.inject.Provider;

public final class QuoteDetailsViewModelFactory implements Provider<QuoteDetailsViewModel> {

    private final Provider<AppDataRepository> appDataRepositoryProvider;
    private final Provider<UserQuoteRepository> userDataRepositoryProvider;
    private final Provider<ResourceProvider> resourceProviderProvider;
    private final Provider<PrefsStore> localPreferenceProvider;

    public QuoteDetailsViewModelFactory(Provider<AppDataRepository> appDataRepositoryProvider,
                                        Provider<UserQuoteRepository> userDataRepositoryProvider,
                                        Provider<ResourceProvider> resourceProviderProvider,
                                        Provider<PrefsStore> localPreferenceProvider) {
        this.appDataRepositoryProvider = appDataRepositoryProvider;
        this.userDataRepositoryProvider = userDataRepositoryProvider;
        this.resourceProviderProvider = resourceProviderProvider;
        this.localPreferenceProvider = localPreferenceProvider;
    }

    /**
     * Static entry point equivalent to the constructor; it wraps the four providers without
     * resolving any of them.
     */
    public static QuoteDetailsViewModelFactory create(
            Provider<AppDataRepository> appDataRepositoryProvider,
            Provider<UserQuoteRepository> userDataRepositoryProvider,
            Provider<ResourceProvider> resourceProviderProvider,
            Provider<PrefsStore> localPreferenceProvider) {
        return new QuoteDetailsViewModelFactory(appDataRepositoryProvider, userDataRepositoryProvider, resourceProviderProvider, localPreferenceProvider);
    }

    /**
     * The argument order must match the view model constructor: app data repository, user quote
     * repository, resource provider, then preferences.
     */
    public static QuoteDetailsViewModel newInstance(Provider<AppDataRepository> appDataRepositoryProvider,
                                                    Provider<UserQuoteRepository> userDataRepositoryProvider,
                                                    Provider<ResourceProvider> resourceProviderProvider,
                                                    Provider<PrefsStore> localPreferenceProvider) {
        return new QuoteDetailsViewModel(appDataRepositoryProvider.get(), userDataRepositoryProvider.get(),
                resourceProviderProvider.get(), localPreferenceProvider.get());
    }

    @Override
    public QuoteDetailsViewModel get() {
        return newInstance(appDataRepositoryProvider, userDataRepositoryProvider, resourceProviderProvider, localPreferenceProvider);
    }
}
