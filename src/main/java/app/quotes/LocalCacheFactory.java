/*
 * Provider that builds a LocalCache from a PrefsStore provider and a Gson provider. create only
 * wraps the two providers. provideInstance pulls one value from each and constructs the cache,
 * whose constructor rejects null for either.
 */
package app.quotes;

import com.google.gson.Gson;
import javax.inject.Provider;

import app.prefs.PrefsStore;

public final class LocalCacheFactory implements Provider {
    private final Provider<PrefsStore> prefsStoreProvider;
    private final Provider<Gson> gsonProvider;

    public LocalCacheFactory(Provider<PrefsStore> prefsStoreProvider, Provider<Gson> gsonProvider) {
        this.prefsStoreProvider = prefsStoreProvider;
        this.gsonProvider = gsonProvider;
    }

    public static LocalCacheFactory create(Provider<PrefsStore> prefsStoreProvider, Provider<Gson> gsonProvider) {
        return new LocalCacheFactory(prefsStoreProvider, gsonProvider);
    }

    public static LocalCache provideInstance(Provider<PrefsStore> prefsStoreProvider, Provider<Gson> gsonProvider) {
        return new LocalCache(prefsStoreProvider.get(), gsonProvider.get());
    }

    /**
     * Builds a new LocalCache on every call. Whether the PrefsStore and Gson are shared depends
     * only on the providers passed in.
     */
    @Override
    public LocalCache get() {
        return provideInstance(prefsStoreProvider, gsonProvider);
    }
}
