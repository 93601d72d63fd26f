/*
 * Dagger provider for ReferralService. A call to get() resolves the FirebaseFirestore provider and
 * passes the instance to AppModule.provideRemoteSource. That method returns a new
 * ReferralRemoteDataStore typed as ReferralService. A null result is rejected by checkNotNull, and
 * every get() yields a separate object.
 */
package app.di;

import app.quotes.ReferralService;
import javax.inject.Provider;
import com.google.firebase.firestore.FirebaseFirestore;
import dagger.internal.Preconditions;

public final class RemoteSourceFactory implements Provider<ReferralService> {
    private final AppModule module;
    /**
     * Resolved on every get() rather than stored as an instance.
     */
    private final Provider<FirebaseFirestore> firestoreProvider;

    public RemoteSourceFactory(AppModule instance,
                               Provider<FirebaseFirestore> firestoreProvider) {
        this.module = instance;
        this.firestoreProvider = firestoreProvider;
    }

    @Override
    public ReferralService get() {
        return proxyProvideRemoteSource(module, firestoreProvider);
    }

    public static RemoteSourceFactory create(AppModule instance,
                                             Provider<FirebaseFirestore> firestoreProvider) {
        // Same as the constructor. Nothing is resolved yet.
        return new RemoteSourceFactory(instance, firestoreProvider);
    }

    public static ReferralService proxyProvideRemoteSource(AppModule instance,
                                                           Provider<FirebaseFirestore> firestoreProvider) {
        // The FirebaseFirestore is fetched only here, when a ReferralService is requested.
        return provideRemoteSource(instance, firestoreProvider.get());
    }

    public static ReferralService provideRemoteSource(AppModule instance,
                                                      FirebaseFirestore firestore) {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.provideRemoteSource(firestore), "Cannot return null from a non-@Nullable @Provides method");
    }
}
