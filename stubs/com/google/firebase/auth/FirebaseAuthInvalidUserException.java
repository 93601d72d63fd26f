/* Part of the Firebase Authentication stand-in (see FirebaseAuth): no account for the address (ERROR_USER_NOT_FOUND). */
package com.google.firebase.auth;

public class FirebaseAuthInvalidUserException extends FirebaseAuthException {
    public FirebaseAuthInvalidUserException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
