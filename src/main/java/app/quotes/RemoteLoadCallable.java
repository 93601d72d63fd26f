/*
 * Holds a FirestoreQuoteRepository. call() returns FirestoreQuoteRepository.getCyriFenSync for it,
 * so the load runs on the thread that calls call(), not at construction.
 */
package app.quotes;

import java.util.concurrent.Callable;

public final class RemoteLoadCallable implements Callable {
    public final FirestoreQuoteRepository repository;

    public RemoteLoadCallable(FirestoreQuoteRepository firestoreQuoteRepository) {
        this.repository = firestoreQuoteRepository;
    }

    @Override
    public final Object call() {
        return FirestoreQuoteRepository.getCyriFenSync(this.repository);
    }
}
