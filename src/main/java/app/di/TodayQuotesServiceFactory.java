/*
 * Dagger provider for TodayQuotesService. A call to get() resolves the LocalCache provider and
 * passes the cache to AppModule.provideTodayQuotesService. checkNotNull then rejects a null
 * result. The module always uses new, so every get() returns a new service.
 */
package app.di;

import app.quotes.LocalCache;
import app.quotes.TodayQuotesService;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class TodayQuotesServiceFactory implements Provider<TodayQuotesService> {
    private final AppModule module;

    /**
     * Resolved on each get(). Whether services share one cache depends on what this provider
     * returns.
     */
    private final Provider<LocalCache> localCacheProvider;

    public TodayQuotesServiceFactory(AppModule module,
                                     Provider<LocalCache> localCacheProvider) {
        this.module = module;
        this.localCacheProvider = localCacheProvider;
    }

    @Override
    public TodayQuotesService get() {
        return proxyProvideTodayQuotesService(module, localCacheProvider);
    }

    public static TodayQuotesServiceFactory create(AppModule module,
                                                   Provider<LocalCache> localCacheProvider) {
        // Same as the constructor. No LocalCache is obtained here.
        return new TodayQuotesServiceFactory(module, localCacheProvider);
    }

    public static TodayQuotesService proxyProvideTodayQuotesService(
            AppModule instance, Provider<LocalCache> localCacheProvider) {
        // The cache is fetched only here, when a service is requested.
        return provideTodayQuotesService(instance, localCacheProvider.get());
    }

    public static TodayQuotesService provideTodayQuotesService(AppModule instance,
                                                               LocalCache localCache) {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.provideTodayQuotesService(localCache), "Cannot return null from a non-@Nullable @Provides method");
    }
}
