/*
 * Holds a FirestoreQuoteRepository and an id list fixed at construction. When a() is called with a
 * c_2, it forwards all three to FirestoreQuoteRepository.addCyriFenAsync.
 */
package app.quotes;

import ja.c_2;
import ja.e_2;

import java.util.List;

public final class RemoteSaveEmitter implements e_2 {
    public final List ids;
    public final FirestoreQuoteRepository repository;

    public RemoteSaveEmitter(FirestoreQuoteRepository firestoreQuoteRepository, List list) {
        this.repository = firestoreQuoteRepository;
        this.ids = list;
    }

    @Override
    public final void a(c_2 it) {
        FirestoreQuoteRepository.addCyriFenAsync(this.repository, this.ids, it);
    }
}
