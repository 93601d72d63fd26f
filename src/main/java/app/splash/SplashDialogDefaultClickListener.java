/*
 * Passes a dialog button press to the static SplashActivity.onDefaultDialogClick; unlike the other
 * dialog listeners, it holds no activity.
 */
package app.splash;

import android.content.DialogInterface;

import com.beltenex.quotes.ui.splash.SplashActivity;

public final class SplashDialogDefaultClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SplashActivity.onDefaultDialogClick(dialog, which);
    }
}
