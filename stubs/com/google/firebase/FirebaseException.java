/* Stand-in for com.google.firebase.FirebaseException (firebase-common, not served): the base of the Firestore and Auth stand-ins' errors. */
package com.google.firebase;

public class FirebaseException extends Exception {
    public FirebaseException(String message) {
        super(message);
    }

    public FirebaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
