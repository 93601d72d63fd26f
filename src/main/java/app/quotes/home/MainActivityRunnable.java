/*
 * A Runnable that keeps a MainActivity reference and, when run, calls the static
 * MainActivity.runPendingAction on it.
 */
package app.quotes.home;

import com.beltenex.quotes.ui.MainActivity;

public final class MainActivityRunnable implements Runnable {
    public final MainActivity activity;
    public MainActivityRunnable(MainActivity a) { this.activity = a; }

    @Override
    public final void run() { MainActivity.runPendingAction(activity); }
}
