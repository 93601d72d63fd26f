/*
 * Provider that builds a new ZalveFenDetailViewModel on each get(), taking the remote store, app
 * repository and analytics logger from their own providers at that moment. create only wraps the
 * three providers; newInstance does the construction, so get() and direct callers share one path.
 */
package app.photodetail;

import app.quotes2.AnalyticsLogger;
import javax.inject.Provider;
import app.quotes.AppDataRepository;
import app.quotes.FirestoreQuoteRepository;

public final class ZalveFenDetailViewModelFactory implements Provider {
    private final Provider<FirestoreQuoteRepository> userRemoteDataStoreProvider;
    private final Provider<AppDataRepository> appDataRepositoryProvider;

    private final Provider<AnalyticsLogger> analyticsServiceProvider;

    @Override
    public ZalveFenDetailViewModel get() {
        // Nothing is cached: two get() calls yield two view models, each holding whatever its
        // providers returned at that time.
        return newInstance(this.userRemoteDataStoreProvider, this.appDataRepositoryProvider, this.analyticsServiceProvider);
    }

    public ZalveFenDetailViewModelFactory(Provider<FirestoreQuoteRepository> userRemoteDataStoreProvider, Provider<AppDataRepository> appDataRepositoryProvider, Provider<AnalyticsLogger> analyticsServiceProvider) {
        this.userRemoteDataStoreProvider = userRemoteDataStoreProvider;
        this.appDataRepositoryProvider = appDataRepositoryProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
    }

    public static ZalveFenDetailViewModelFactory create(Provider<FirestoreQuoteRepository> userRemoteDataStoreProvider, Provider<AppDataRepository> appDataRepositoryProvider, Provider<AnalyticsLogger> analyticsServiceProvider) {
        return new ZalveFenDetailViewModelFactory(userRemoteDataStoreProvider, appDataRepositoryProvider, analyticsServiceProvider);
    }

    public static ZalveFenDetailViewModel newInstance(Provider<FirestoreQuoteRepository> userRemoteDataStoreProvider, Provider<AppDataRepository> appDataRepositoryProvider, Provider<AnalyticsLogger> analyticsServiceProvider) {
        // Providers are queried in argument order; a null from any of them makes the view-model
        // constructor throw.
        return new ZalveFenDetailViewModel(userRemoteDataStoreProvider.get(), appDataRepositoryProvider.get(), analyticsServiceProvider.get());
    }
}
