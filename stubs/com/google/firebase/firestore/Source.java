/* Part of the Cloud Firestore stand-in (see FirebaseFirestore): where a get() reads from; here always the in-memory store. */
package com.google.firebase.firestore;

public enum Source {
    DEFAULT,
    SERVER,
    CACHE
}
