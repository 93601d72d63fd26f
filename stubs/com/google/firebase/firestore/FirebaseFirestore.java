/* Stand-in for Cloud Firestore (not served; needs its maker's servers): a small in-memory document store in this
 * process. Documents live under slash-separated paths ("users/{uid}", "users/{uid}/cyrifen/{id}"); only the calls the
 * program makes are here. Every call answers with a real, already completed play-services Task, so listeners run on the
 * main looper as with the real client. Integers come back as Long, Dates as Timestamp, objects as maps of their getters. */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    /** path of each document -> its fields; sorted by path, so a collection lists its documents by id */
    private final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();

    FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    /** An in-memory store has no local cache to set up. */
    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
    }

    public CollectionReference collection(String collectionPath) {
        String path = normalize(collectionPath);
        if (path.split("/").length % 2 != 1) {
            throw new IllegalArgumentException("Invalid collection reference. Collection references must have an odd number of segments, but " + path + " has " + path.split("/").length);
        }
        return new CollectionReference(this, path);
    }

    public DocumentReference document(String documentPath) {
        String path = normalize(documentPath);
        if (path.split("/").length % 2 != 0) {
            throw new IllegalArgumentException("Invalid document reference. Document references must have an even number of segments, but " + path + " has " + path.split("/").length);
        }
        return new DocumentReference(this, path);
    }

    public WriteBatch batch() {
        return new WriteBatch(this);
    }

    /** Runs the function once with the store locked, then applies its updates. */
    public <TResult> Task<TResult> runTransaction(Transaction.Function<TResult> updateFunction) {
        synchronized (documents) {
            Transaction transaction = new Transaction();
            try {
                TResult result = updateFunction.apply(transaction);
                Exception failure = transaction.commit();
                return failure == null ? Tasks.forResult(result) : Tasks.forException(failure);
            } catch (Exception e) {
                return Tasks.forException(e);
            }
        }
    }

    static String normalize(String path) {
        if (path == null || path.isEmpty()) {
            throw new IllegalArgumentException("Provided path must not be empty.");
        }
        String trimmed = path.replaceAll("^/+|/+$", "");
        if (trimmed.isEmpty() || trimmed.contains("//")) {
            throw new IllegalArgumentException("Invalid path (" + path + "). Paths must not contain // in them.");
        }
        return trimmed;
    }

    // ---- the store (every read returns a copy, every write stores a copy) ----

    Map<String, Object> read(String path) {
        synchronized (documents) {
            Map<String, Object> data = documents.get(path);
            return data == null ? null : Values.copyMap(data);
        }
    }

    List<String> list(String collectionPath) {
        String prefix = collectionPath + "/";
        List<String> paths = new ArrayList<>();
        synchronized (documents) {
            for (String path : documents.tailMap(prefix).keySet()) {
                if (!path.startsWith(prefix)) {
                    break;
                }
                if (path.indexOf('/', prefix.length()) < 0) {
                    paths.add(path);
                }
            }
        }
        return paths;
    }

    void write(String path, Object data, boolean merge) {
        Map<String, Object> fields = Values.toFields(data);
        synchronized (documents) {
            Map<String, Object> old = documents.get(path);
            Map<String, Object> base = merge ? old : null;
            Map<String, Object> result = base != null ? base : new LinkedHashMap<>();
            for (Map.Entry<String, Object> field : fields.entrySet()) {
                result.put(field.getKey(), Values.resolve(field.getValue(), base == null ? null : base.get(field.getKey())));
            }
            documents.put(path, result);
        }
    }

    /** @return false when the document does not exist */
    boolean update(String path, Map<String, Object> fields) {
        synchronized (documents) {
            Map<String, Object> old = documents.get(path);
            if (old == null) {
                return false;
            }
            for (Map.Entry<String, Object> field : fields.entrySet()) {
                old.put(field.getKey(), Values.resolve(Values.normalize(field.getValue()), old.get(field.getKey())));
            }
            return true;
        }
    }

    void delete(String path) {
        synchronized (documents) {
            documents.remove(path);
        }
    }

    Object lock() {
        return documents;
    }
}
