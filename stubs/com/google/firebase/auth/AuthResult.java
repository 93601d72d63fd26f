/* Part of the Firebase Authentication stand-in (see FirebaseAuth): the result of a sign-in or sign-up. */
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
