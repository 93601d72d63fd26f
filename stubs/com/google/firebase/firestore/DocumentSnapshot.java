/* Part of the Cloud Firestore stand-in (see FirebaseFirestore): a copy of one document as read; exists() is false for
 * a missing document. */
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final FirebaseFirestore firestore;
    private final String path;
    private final Map<String, Object> data;

    DocumentSnapshot(FirebaseFirestore firestore, String path, Map<String, Object> data) {
        this.firestore = firestore;
        this.path = path;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    /** null when the document does not exist */
    public Map<String, Object> getData() {
        return data == null ? null : Values.copyMap(data);
    }

    /** The value of a field ("a.b" reads a nested map), or null when absent. */
    public Object get(String field) {
        Object value = data;
        for (String part : field.split("\\.")) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<?, ?>) value).get(part);
        }
        return Values.copy(value);
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public DocumentReference getReference() {
        return new DocumentReference(firestore, path);
    }
}
