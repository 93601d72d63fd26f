/* Stand-in for Google Sign-In (play-services-auth; needs Google Play services and a Google account): there is
   no Google account here. A sign-in result carries the account a test has set with setTestAccount, otherwise it
   fails with ApiException SIGN_IN_CANCELLED (12501), as when the user backs out of the account picker. */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    private static GoogleSignInAccount testAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = testAccount;
        if (account == null) {
            return Tasks.forException(new ApiException(new Status(12501)));
        }
        return Tasks.forResult(account);
    }

    /** Stand-in only: the account the next sign-in returns (null: sign-in fails). */
    public static void setTestAccount(GoogleSignInAccount account) {
        testAccount = account;
    }
}
