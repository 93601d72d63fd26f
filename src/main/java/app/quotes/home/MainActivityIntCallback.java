/*
 * Adapts the rate library's OnClickButtonListener to MainActivity. The int for each clicked button
 * is passed, together with the held activity, to the static MainActivity.onIntResult.
 */
package app.quotes.home;

import com.beltenex.quotes.ui.MainActivity;

import hotchemi.android.rate.OnClickButtonListener;

public final class MainActivityIntCallback implements OnClickButtonListener {
    public final MainActivity activity;
    public MainActivityIntCallback(MainActivity a) { this.activity = a; }

    @Override
    public final void onClickButton(int i) { MainActivity.onIntResult(activity, i); }
}
