/*
 * Sets a window's status bar colour to the given colour int.
 */
package app.referral;

import android.view.Window;

public final class StatusBarHelper {
    public static void setStatusBarColor(Window window, int color) {
        window.setStatusBarColor(color);
    }
}
