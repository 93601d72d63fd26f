/* Part of the Firebase Authentication stand-in (see FirebaseAuth): makes a credential from a Google id token. */
package com.google.firebase.auth;

public class GoogleAuthProvider {
    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(idToken != null ? idToken : accessToken);
    }
}
