/* Part of the Cloud Firestore stand-in (see FirebaseFirestore): writes gathered and applied together on commit(). */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WriteBatch {
    private final FirebaseFirestore firestore;
    private final List<Object[]> writes = new ArrayList<>();
    private boolean committed;

    WriteBatch(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    public WriteBatch set(DocumentReference documentRef, Object data) {
        return set(documentRef, data, null);
    }

    public WriteBatch set(DocumentReference documentRef, Object data, SetOptions options) {
        if (committed) {
            throw new IllegalStateException("A write batch can no longer be used after commit() has been called.");
        }
        // converted now, so a bad value fails here as with the real client
        Map<String, Object> fields = Values.toFields(data);
        writes.add(new Object[]{documentRef.getPath(), fields, options != null && options.merge});
        return this;
    }

    public Task<Void> commit() {
        committed = true;
        synchronized (firestore.lock()) {
            for (Object[] write : writes) {
                firestore.write((String) write[0], write[1], (Boolean) write[2]);
            }
        }
        return Tasks.forResult(null);
    }
}
