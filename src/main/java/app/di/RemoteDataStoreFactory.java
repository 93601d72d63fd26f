/*
 * Dagger provider for FirestoreQuoteRepository. A call to get() resolves the FirebaseFirestore
 * provider and passes the instance to AppModule.provideRemoteDataStore. checkNotNull then rejects
 * a null result. The module wraps the database in a new repository each time, so repeated get()
 * calls return distinct repositories, possibly over the same database object.
 */
package app.di;

import app.quotes.FirestoreQuoteRepository;
import javax.inject.Provider;
import com.google.firebase.firestore.FirebaseFirestore;
import dagger.internal.Preconditions;

public final class RemoteDataStoreFactory implements Provider<FirestoreQuoteRepository> {
    private final AppModule module;
    /**
     * Resolved on each get(). Whether repositories share one FirebaseFirestore depends on what
     * this provider returns.
     */
    private final Provider<FirebaseFirestore> firestoreProvider;

    public RemoteDataStoreFactory(AppModule instance,
                                  Provider<FirebaseFirestore> firestoreProvider) {
        this.module = instance;
        this.firestoreProvider = firestoreProvider;
    }

    @Override
    public FirestoreQuoteRepository get() {
        return proxyProvideRemoteDataStore(module, firestoreProvider);
    }

    public static RemoteDataStoreFactory create(AppModule instance,
                                                Provider<FirebaseFirestore> firestoreProvider) {
        // Same as the constructor. No FirebaseFirestore is requested at this point.
        return new RemoteDataStoreFactory(instance, firestoreProvider);
    }

    public static FirestoreQuoteRepository proxyProvideRemoteDataStore(AppModule instance,
                                                                       Provider<FirebaseFirestore> firestoreProvider) {
        // The database is obtained only here, at request time.
        return provideRemoteDataStore(instance, firestoreProvider.get());
    }

    public static FirestoreQuoteRepository provideRemoteDataStore(AppModule instance,
                                                                  FirebaseFirestore firestore) {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.provideRemoteDataStore(firestore), "Cannot return null from a non-@Nullable @Provides method");
    }
}
