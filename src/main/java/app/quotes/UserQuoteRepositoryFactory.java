/*
 * Provider that creates UserQuoteRepository instances from a remote-store provider and a
 * local-store provider. create only wraps the two providers. provideInstance draws one value from
 * each and constructs the repository, whose constructor throws if either value is null.
 */
package app.quotes;

import javax.inject.Provider;

public final class UserQuoteRepositoryFactory implements Provider {
    private final Provider<FirestoreQuoteRepository> remoteStoreProvider;
    private final Provider<LocalQuoteRepository> localStoreProvider;

    public UserQuoteRepositoryFactory(Provider<FirestoreQuoteRepository> remoteStoreProvider, Provider<LocalQuoteRepository> localStoreProvider) {
        this.remoteStoreProvider = remoteStoreProvider;
        this.localStoreProvider = localStoreProvider;
    }

    public static UserQuoteRepositoryFactory create(Provider<FirestoreQuoteRepository> remoteStoreProvider, Provider<LocalQuoteRepository> localStoreProvider) {
        return new UserQuoteRepositoryFactory(remoteStoreProvider, localStoreProvider);
    }

    public static UserQuoteRepository provideInstance(Provider<FirestoreQuoteRepository> remoteStoreProvider, Provider<LocalQuoteRepository> localStoreProvider) {
        return new UserQuoteRepository(remoteStoreProvider.get(), localStoreProvider.get());
    }

    /**
     * Returns a fresh repository on each call. The stores inside are shared only if the underlying
     * providers return the same instances.
     */
    @Override
    public UserQuoteRepository get() {
        return provideInstance(remoteStoreProvider, localStoreProvider);
    }
}
