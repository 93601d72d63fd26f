/* Part of the Cloud Firestore stand-in (see FirebaseFirestore): the documents directly under one path, by id. */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the real class, which extends Query, this one has no filters or ordering: get() returns
 * every document directly under the path, sorted by id, in an already completed Task.
 */
public class CollectionReference {
    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final FirebaseFirestore firestore;
    private final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    /** A new document with a random 20-character id, like the real client. */
    public DocumentReference document() {
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            id.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
        }
        return document(id.toString());
    }

    public DocumentReference document(String documentPath) {
        return firestore.document(path + "/" + FirebaseFirestore.normalize(documentPath));
    }

    public Task<DocumentReference> add(Object data) {
        DocumentReference reference = document();
        firestore.write(reference.getPath(), data, false);
        return Tasks.forResult(reference);
    }

    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> snapshots = new ArrayList<>();
        synchronized (firestore.lock()) {
            for (String documentPath : firestore.list(path)) {
                snapshots.add(new QueryDocumentSnapshot(firestore, documentPath, firestore.read(documentPath)));
            }
        }
        return Tasks.forResult(new QuerySnapshot(snapshots));
    }
}
