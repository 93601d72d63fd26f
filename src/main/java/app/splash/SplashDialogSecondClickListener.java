/*
 * Forwards a dialog button press to SplashActivity.onSecondDialogClick, together with the activity
 * it holds, the dialog and the pressed button's value.
 */
package app.splash;

import android.content.DialogInterface;

import com.beltenex.quotes.ui.splash.SplashActivity;

public final class SplashDialogSecondClickListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public SplashDialogSecondClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SplashActivity.onSecondDialogClick(activity, dialog, which);
    }
}
