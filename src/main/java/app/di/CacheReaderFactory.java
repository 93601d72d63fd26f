/*
 * Dagger provider for LocalQuoteRepository. A call to get() resolves the LocalCache provider and
 * passes the cache to AppModule.provideCacheReader. checkNotNull then rejects a null result. Since
 * the module always uses new, each get() yields a separate repository.
 */
package app.di;

import app.quotes.LocalCache;
import app.quotes.LocalQuoteRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class CacheReaderFactory implements Provider<LocalQuoteRepository> {
    private final AppModule module;

    /**
     * Resolved on every get(), so whether repositories share a cache depends on what this provider
     * returns.
     */
    private final Provider<LocalCache> localCacheProvider;

    public CacheReaderFactory(AppModule module,
                              Provider<LocalCache> localCacheProvider) {
        this.module = module;
        this.localCacheProvider = localCacheProvider;
    }

    @Override
    public LocalQuoteRepository get() {
        return proxyProvideCacheReader(module, localCacheProvider);
    }

    public static CacheReaderFactory create(AppModule module,
                                            Provider<LocalCache> localCacheProvider) {
        return new CacheReaderFactory(module, localCacheProvider);
    }

    /**
     * The LocalCache is fetched only here, at request time, never when the factory is created.
     */
    public static LocalQuoteRepository proxyProvideCacheReader(
            AppModule instance, Provider<LocalCache> localCacheProvider) {
        return provideCacheReader(instance, localCacheProvider.get());
    }

    public static LocalQuoteRepository provideCacheReader(AppModule instance,
                                                          LocalCache localCache) {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.provideCacheReader(localCache), "Cannot return null from a non-@Nullable @Provides method");
    }
}
