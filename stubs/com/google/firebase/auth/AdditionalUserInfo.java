/* Part of the Firebase Authentication stand-in (see FirebaseAuth): whether a sign-in made the account. */
package com.google.firebase.auth;

public interface AdditionalUserInfo {
    boolean isNewUser();
}
