package app.quotes;

/**
 * Builds UserQuoteRepository instances from two providers.
 */
public final class UserQuoteRepositoryFactory implements bb.a_2 {
    private final bb.a_2<FirestoreQuoteRepository> remoteStoreProvider;
    private final bb.a_2<LocalQuoteRepository> localStoreProvider;

    public UserQuoteRepositoryFactory(bb.a_2<FirestoreQuoteRepository> remoteStoreProvider, bb.a_2<LocalQuoteRepository> localStoreProvider) {
        this.remoteStoreProvider = remoteStoreProvider;
        this.localStoreProvider = localStoreProvider;
    }

    public static UserQuoteRepositoryFactory create(bb.a_2<FirestoreQuoteRepository> remoteStoreProvider, bb.a_2<LocalQuoteRepository> localStoreProvider) {
        return new UserQuoteRepositoryFactory(remoteStoreProvider, localStoreProvider);
    }

    public static UserQuoteRepository provideInstance(bb.a_2<FirestoreQuoteRepository> remoteStoreProvider, bb.a_2<LocalQuoteRepository> localStoreProvider) {
        // Pulls from both providers on every call, so instances share stores only if the providers
        // return shared objects.
        return new UserQuoteRepository(remoteStoreProvider.get(), localStoreProvider.get());
    }

    @Override
    public UserQuoteRepository get() {
        // Each get() builds a new UserQuoteRepository; nothing is cached here.
        return provideInstance(remoteStoreProvider, localStoreProvider);
    }
}
