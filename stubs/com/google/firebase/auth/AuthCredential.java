/* Part of the Firebase Authentication stand-in (see FirebaseAuth): a credential for signInWithCredential. */
package com.google.firebase.auth;

public class AuthCredential {
    final String token;

    AuthCredential(String token) {
        this.token = token;
    }
}
