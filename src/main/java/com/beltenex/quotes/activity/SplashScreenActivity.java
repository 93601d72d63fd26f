/*
 * Launch screen that prepares the app before handing off to the next screen. onCreate shows the
 * layout, subscribes to weekly quotes once, guarded by a stored flag, and posts a start runnable
 * half a second later. onStop cancels that post, and onRestart posts it again while it has not yet
 * run. setupIabHelper checks that the database loaded and shows an error dialog if not. Otherwise
 * it applies preference defaults, marks the app prepared, schedules reminders, starts backups and
 * opens the next screen.
 */
package com.beltenex.quotes.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.data.BackupManager;
import com.beltenex.quotes.notification.ReminderScheduler;
import com.beltenex.quotes.utils.AppLoader;
import com.beltenex.quotes.utils.DialogUtils;
import com.beltenex.quotes.utils.Prefs;
import com.beltenex.quotes.utils.SubscriptionHelper;

import beltenex.quotes.R;

/**
 * The launch activity for the app. It prepares the app and then opens the next screen.
 */
public class SplashScreenActivity extends BaseActivity {

    TextView statusView;
    private Handler handler;
    private Runnable startRunnable = new SplashStartRunnable(this);
    private AppLoader.LoadListener loadListener = new SplashLoadListener(this);
    /**
     * Cleared only when delayedStart runs, so onRestart can tell whether onStop cancelled the
     * start before it fired.
     */
    private boolean startPending = true;
    private final Runnable delayedStart = new Runnable() {
        @Override
        public void run() {
            startPending = false;
            startRunnable.run();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        com.a.a.d.a(this);
        setContentView(R.layout.activity_splash_screen);
        statusView = (TextView) findViewById(R.id.splash_screen_loading_status);
        handler = new Handler();
        // Subscribe to the weekly quotes once
        if (!Prefs.getBoolean("has_subscribed_to_weekly_quotes") &&
                !SubscriptionHelper.isSubscribed()) {
            // Setting the flag right after subscribing keeps this block from running again, so a
            // user who later turns notifications off in settings is not subscribed again on a
            // later launch.
            SubscriptionHelper.subscribe();
            Prefs.putBoolean("has_subscribed_to_weekly_quotes", true);
        }
        handler.postDelayed(delayedStart, 500L);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A delayed start cancelled in onStop is posted again.
        if (startPending) {
            handler.postDelayed(delayedStart, 500L);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removing the callback keeps the next screen from opening while the splash is not
        // visible; onRestart then waits the full 500 ms again.
        handler.removeCallbacks(delayedStart);
    }

    @Override
    protected boolean usesCustomTheme() {
        return true;
    }

    private void setupIabHelper() {
        // Check that the database loaded correctly
        boolean isAppNotPrepared = !BQApp.getDatabase().isLoaded();
        // On failure the method returns before anything is marked prepared; what happens next is
        // left to the dialog listener.
        if (isAppNotPrepared) {
            DialogUtils.showDialog(getSupportFragmentManager(), R.string.db_problem_title,
                R.string.db_problem_txt, R.string.db_problem_positive, R.string.cancel,
                new DbProblemDialogListener(this));
            return;
        }

        // Mark the app as prepared
        PreferenceManager.setDefaultValues(this, R.xml.app_preference, false);
        // setDefaultValues above, with readAgain false, writes the XML defaults only on its first
        // run, so values the user changed are kept.
        Prefs.putBoolean("key_app_is_prepared", true);
        ReminderScheduler.schedule(this, false);
        BackupManager.initialize();
        BackupManager.refresh();
        openNextScreen();
    }

    private void openNextScreen() {
        // A launch intent built from this activity's extras takes priority; MainActivity is used
        // when none is returned.
        Intent intent = SubscriptionHelper
            .getLaunchIntent(this, getIntent().getExtras());
        if (intent == null) {
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        // Finishing takes the splash off the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    /**
     * Calls getDatabase on a background thread, then continues with setupIabHelper on the main
     * thread through onPostExecute.
     */
    class PrepareAppTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            BQApp.getDatabase();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            onAppPrepared(aVoid);
        }

        protected void onAppPrepared(Void result) {
            setupIabHelper();
        }
    }
}
