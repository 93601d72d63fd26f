/* Part of the Firebase Authentication stand-in (see FirebaseAuth): the signed-in account's profile. */
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final FirebaseAuth.Account account;

    FirebaseUser(FirebaseAuth auth, FirebaseAuth.Account account) {
        this.auth = auth;
        this.account = account;
    }

    public String getUid() {
        return account.uid;
    }

    public String getEmail() {
        return account.email;
    }

    public String getDisplayName() {
        synchronized (auth) {
            return account.displayName;
        }
    }

    /** No sign-in here carries a photo, and the program sets none. */
    public Uri getPhotoUrl() {
        return null;
    }

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        // Only the in-memory account changes and the task always succeeds; Firebase sends the
        // change to its servers, so its task can fail.
        synchronized (auth) {
            if (request.displayNameSet) {
                account.displayName = request.getDisplayName();
            }
        }
        return Tasks.forResult(null);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FirebaseUser && ((FirebaseUser) other).account == account;
    }

    @Override
    public int hashCode() {
        return account.uid.hashCode();
    }

    @Override
    public String toString() {
        return "FirebaseUser(uid=" + account.uid + ", email=" + account.email + ")";
    }
}
