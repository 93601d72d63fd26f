/*
 * Connects the local-storage and Firestore-store providers to AppModule.provideNorteVanRepository
 * for Dagger. A call to get() forwards to proxyProvideNorteVanRepository, which resolves both
 * providers. provideNorteVanRepository then calls the module and throws if it returns null. The
 * factory only stores its three references, so it holds no repository between calls.
 */
package app.di;

import app.quotes.FirestoreQuoteRepository;
import javax.inject.Provider;
import zalvefen.NorteVanLocalStorage;
import zalvefen.NorteVanRepository;
import dagger.internal.Preconditions;

/**
 * Provides NorteVanRepository through AppModule. Each get() resolves both providers and creates
 * a new repository, because the module method always uses new.
 */
public final class NorteVanRepositoryFactory implements Provider<NorteVanRepository> {
    /**
     * Does the construction. The constructor parameter is named instance but is stored here as
     * module.
     */
    private final AppModule module;
    /**
     * Supplies the local half of the repository. It is resolved first on each get().
     */
    private final Provider<NorteVanLocalStorage> localStorageProvider;
    /**
     * Supplies the Firestore-backed quote store. It is resolved second on each get().
     */
    private final Provider<FirestoreQuoteRepository> remoteStoreProvider;

    public NorteVanRepositoryFactory(AppModule instance,
                                        Provider<NorteVanLocalStorage> localStorageProvider,
                                        Provider<FirestoreQuoteRepository> remoteStoreProvider) {
        this.module = instance;
        this.localStorageProvider = localStorageProvider;
        this.remoteStoreProvider = remoteStoreProvider;
    }

    @Override
    public NorteVanRepository get() {
        return proxyProvideNorteVanRepository(module, localStorageProvider, remoteStoreProvider);
    }

    /**
     * Same as calling the constructor. The providers are only stored, not called.
     */
    public static NorteVanRepositoryFactory create(AppModule instance,
                                                      Provider<NorteVanLocalStorage> localStorageProvider,
                                                      Provider<FirestoreQuoteRepository> remoteStoreProvider) {
        return new NorteVanRepositoryFactory(instance, localStorageProvider, remoteStoreProvider);
    }

    public static NorteVanRepository proxyProvideNorteVanRepository(AppModule instance,
                                                                          Provider<NorteVanLocalStorage> localStorageProvider,
                                                                          Provider<FirestoreQuoteRepository> remoteStoreProvider) {
        // Arguments are evaluated left to right, so local storage is obtained before the remote
        // store. If the first provider throws, the second is never requested.
        return provideNorteVanRepository(instance, localStorageProvider.get(), remoteStoreProvider.get());
    }

    public static NorteVanRepository provideNorteVanRepository(AppModule instance,
                                                                     NorteVanLocalStorage localStorage,
                                                                     FirestoreQuoteRepository remoteStore) {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.provideNorteVanRepository(localStorage, remoteStore), "Cannot return null from a non-@Nullable @Provides method");
    }
}
