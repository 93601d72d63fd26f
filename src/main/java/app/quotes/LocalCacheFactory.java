package app.quotes;

import app.prefs.PrefsStore;

/**
 * Builds LocalCache instances from a preferences provider and a gson provider.
 */
public final class LocalCacheFactory implements bb.a_2 {
    private final bb.a_2<PrefsStore> prefsStoreProvider;
    private final bb.a_2<c7.e_2> gsonProvider;

    public LocalCacheFactory(bb.a_2<PrefsStore> prefsStoreProvider, bb.a_2<c7.e_2> gsonProvider) {
        this.prefsStoreProvider = prefsStoreProvider;
        this.gsonProvider = gsonProvider;
    }

    public static LocalCacheFactory create(bb.a_2<PrefsStore> prefsStoreProvider, bb.a_2<c7.e_2> gsonProvider) {
        return new LocalCacheFactory(prefsStoreProvider, gsonProvider);
    }

    public static LocalCache provideInstance(bb.a_2<PrefsStore> prefsStoreProvider, bb.a_2<c7.e_2> gsonProvider) {
        // Pulls from both providers on every call.
        return new LocalCache(prefsStoreProvider.get(), gsonProvider.get());
    }

    @Override
    public LocalCache get() {
        // Each get() returns a new LocalCache, though instances may share the same preferences.
        return provideInstance(prefsStoreProvider, gsonProvider);
    }
}
