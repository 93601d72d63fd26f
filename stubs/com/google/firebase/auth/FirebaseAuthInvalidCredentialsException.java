/* Part of the Firebase Authentication stand-in (see FirebaseAuth): bad address, wrong password or bad credential (ERROR_INVALID_EMAIL, ERROR_WRONG_PASSWORD, ERROR_INVALID_CREDENTIAL). */
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
    public FirebaseAuthInvalidCredentialsException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
