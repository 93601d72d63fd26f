/* Part of the Firebase Authentication stand-in (see FirebaseAuth): a password shorter than 6 characters (ERROR_WEAK_PASSWORD). */
package com.google.firebase.auth;

public class FirebaseAuthWeakPasswordException extends FirebaseAuthInvalidCredentialsException {
    public FirebaseAuthWeakPasswordException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
