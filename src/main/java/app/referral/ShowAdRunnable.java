/*
 * Carries the manager, activity and loading dialog across the delayed post in
 * AdManager.maybeShowInterstitial; running it displays the loaded interstitial and dismisses the
 * dialog.
 */
package app.referral;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

public final class ShowAdRunnable implements Runnable {
    public final AdManager owner;

    public final Activity activity;

    public final AlertDialog dialog;

    public ShowAdRunnable(
        AdManager adManager,
        Activity activity,
        AlertDialog adDialog
    ) {
        this.owner = adManager;
        this.activity = activity;
        this.dialog = adDialog;
    }

    @Override
    public final void run() {
        AdManager.showInterstitial(
            this.owner,
            this.activity,
            this.dialog
        );
    }
}
