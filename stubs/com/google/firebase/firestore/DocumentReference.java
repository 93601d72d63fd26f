/* Part of the Cloud Firestore stand-in (see FirebaseFirestore): one document by path; get/set/update/delete. */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return path;
    }

    public Task<DocumentSnapshot> get() {
        return get(Source.DEFAULT);
    }

    /**
     * The source is ignored; the real client reads only its cache for Source.CACHE and fails when
     * the document is not there.
     */
    public Task<DocumentSnapshot> get(Source source) {
        return Tasks.forResult(new DocumentSnapshot(firestore, path, firestore.read(path)));
    }

    public Task<Void> set(Object data) {
        return set(data, null);
    }

    public Task<Void> set(Object data, SetOptions options) {
        firestore.write(path, data, options != null && options.merge);
        return Tasks.forResult(null);
    }

    /** Fails with NOT_FOUND when the document does not exist. */
    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        Map<String, Object> fields = new LinkedHashMap<>();
        // A dotted name is kept as one top-level key, where the real client updates the nested
        // field.
        fields.put(field, value);
        if (moreFieldsAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Missing value in call to update(). There must be an even number of arguments that alternate between field names and values");
        }
        for (int i = 0; i < moreFieldsAndValues.length; i += 2) {
            fields.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        }
        if (!firestore.update(path, fields)) {
            return Tasks.forException(new FirebaseFirestoreException("NOT_FOUND: No document to update: " + path, FirebaseFirestoreException.Code.NOT_FOUND));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        firestore.delete(path);
        return Tasks.forResult(null);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DocumentReference && ((DocumentReference) other).path.equals(path)
                && ((DocumentReference) other).firestore == firestore;
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
