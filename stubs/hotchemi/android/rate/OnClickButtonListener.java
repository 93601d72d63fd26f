/* Stand-in for the app-rating library's hotchemi.android.rate.OnClickButtonListener (not served): the listener of the rating prompt's buttons. */
package hotchemi.android.rate;

public interface OnClickButtonListener {
    /** which: the button pressed (positive, neutral, negative as DialogInterface.BUTTON_*). */
    void onClickButton(int which);
}
