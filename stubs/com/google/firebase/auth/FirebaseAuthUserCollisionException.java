/* Part of the Firebase Authentication stand-in (see FirebaseAuth): the address already has an account (ERROR_EMAIL_ALREADY_IN_USE). */
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends FirebaseAuthException {
    public FirebaseAuthUserCollisionException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
