/*
 * Holds a FirestoreQuoteRepository and a quote id fixed at construction. When a() is called with a
 * c_2, it forwards all three to FirestoreQuoteRepository.incrementLikesAsync.
 */
package app.quotes;

import ja.c_2;
import ja.e_2;

public final class IdCompletableSubscriber implements e_2 {
    public final String id;
    public final FirestoreQuoteRepository repository;

    public IdCompletableSubscriber(FirestoreQuoteRepository firestoreQuoteRepository, String id) {
        this.repository = firestoreQuoteRepository;
        this.id = id;
    }

    @Override
    public final void a(c_2 it) {
        FirestoreQuoteRepository.incrementLikesAsync(this.repository, this.id, it);
    }
}
