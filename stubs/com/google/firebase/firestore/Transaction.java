/* Part of the Cloud Firestore stand-in (see FirebaseFirestore): the reads and updates of one runTransaction call. The
 * updates are gathered and applied when the function has returned, while the store stays locked. */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class Transaction {
    public interface Function<TResult> {
        TResult apply(Transaction transaction) throws FirebaseFirestoreException;
    }

    private final List<Object[]> updates = new ArrayList<>();

    Transaction() {
    }

    public DocumentSnapshot get(DocumentReference documentRef) throws FirebaseFirestoreException {
        return documentRef.get().getResult();
    }

    public Transaction update(DocumentReference documentRef, String field, Object value) {
        updates.add(new Object[]{documentRef, field, value});
        return this;
    }

    /** @return the first failed update, or null when all were applied */
    Exception commit() {
        for (Object[] update : updates) {
            Task<Void> result = ((DocumentReference) update[0]).update((String) update[1], update[2]);
            if (!result.isSuccessful()) {
                return result.getException();
            }
        }
        return null;
    }
}
