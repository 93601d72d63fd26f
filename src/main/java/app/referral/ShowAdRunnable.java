package app.referral;

import android.app.Activity;

public final class ShowAdRunnable implements Runnable {
    public final AdManager owner;

    public final Activity activity;

    public final androidx.appcompat.app.a_2 dialog;

    public ShowAdRunnable(
        AdManager adManager,
        Activity activity,
        androidx.appcompat.app.a_2 adDialog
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
