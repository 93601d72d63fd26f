package app.quotes.details;

import app.prefs.PrefsStore;
import app.quotes.AppDataRepository;
import app.quotes.UserQuoteRepository;
import app.quotes2.ResourceProvider;
import bb.a_2;

/**
 * Holds providers rather than values, so each get() resolves all four dependencies again.
 */
public final class QuoteDetailsViewModelFactory implements a_2 {

    private final a_2<AppDataRepository> appDataRepositoryProvider;
    private final a_2<UserQuoteRepository> userDataRepositoryProvider;
    private final a_2<ResourceProvider> resourceProviderProvider;
    private final a_2<PrefsStore> localPreferenceProvider;

    public QuoteDetailsViewModelFactory(a_2<AppDataRepository> appDataRepositoryProvider,
                                        a_2<UserQuoteRepository> userDataRepositoryProvider,
                                        a_2<ResourceProvider> resourceProviderProvider,
                                        a_2<PrefsStore> localPreferenceProvider) {
        this.appDataRepositoryProvider = appDataRepositoryProvider;
        this.userDataRepositoryProvider = userDataRepositoryProvider;
        this.resourceProviderProvider = resourceProviderProvider;
        this.localPreferenceProvider = localPreferenceProvider;
    }

    /**
     * Static equivalent of the constructor; it takes the same four providers in the same order.
     */
    public static QuoteDetailsViewModelFactory create(
            a_2<AppDataRepository> appDataRepositoryProvider,
            a_2<UserQuoteRepository> userDataRepositoryProvider,
            a_2<ResourceProvider> resourceProviderProvider,
            a_2<PrefsStore> localPreferenceProvider) {
        return new QuoteDetailsViewModelFactory(appDataRepositoryProvider, userDataRepositoryProvider, resourceProviderProvider, localPreferenceProvider);
    }

    /**
     * Calls get() on each provider at this moment, in argument order, and passes the results to
     * the view model constructor.
     */
    public static QuoteDetailsViewModel newInstance(a_2<AppDataRepository> appDataRepositoryProvider,
                                                    a_2<UserQuoteRepository> userDataRepositoryProvider,
                                                    a_2<ResourceProvider> resourceProviderProvider,
                                                    a_2<PrefsStore> localPreferenceProvider) {
        return new QuoteDetailsViewModel(appDataRepositoryProvider.get(), userDataRepositoryProvider.get(),
                resourceProviderProvider.get(), localPreferenceProvider.get());
    }

    @Override
    public QuoteDetailsViewModel get() {
        // Nothing is cached, so two calls give two distinct view models.
        return newInstance(appDataRepositoryProvider, userDataRepositoryProvider, resourceProviderProvider, localPreferenceProvider);
    }
}
