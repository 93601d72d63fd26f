/* Part of the Firebase Authentication stand-in (see FirebaseAuth): makes a credential from a Google id token. */
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static final String PROVIDER_ID = "google.com";

    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(idToken != null ? idToken : accessToken) {
            @Override
            public String getProvider() {
                return PROVIDER_ID;
            }
        };
    }
}
