/*
 * Starts the program from the launcher or from view intents and checks where it lands: onboarding
 * on a first run, then sign-in or the main screen, or a quote's details when the intent names
 * quotes. launch gets past onboarding by clicking Continue whenever it appears, so most tests see
 * only the routing. Other tests check what a start leaves behind: scheduled alarms, jobs and a
 * topic subscription, an older installed database being replaced, and a one-time move of quotes
 * kept in preferences into the local repository.
 */
package com.beltenex.quotes.ui.splash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.preference.PreferenceManager;

import app.cyrifen.Quote;
import app.prefs.PrefsStore;
import app.quotes.LocalCache;
import app.quotes.LocalQuoteRepository;

import com.beltenex.quotes.host.Host;
import com.beltenex.quotes.notification.DailyQuoteDownloadService;
import com.beltenex.quotes.ui.MainActivity;
import com.beltenex.quotes.ui.auth.AuthActivity;
import com.beltenex.quotes.ui.details.QuoteDetailsActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import beltenex.quotes.R;

/** The program's start: onboarding, routing from the splash screen, the shipped database and the legacy migration. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(Host.app());
    }

    /** Starts from the launcher; on a first run clicks the onboarding's Continue, as the user does. */
    private static Activity launch(Intent intent) {
        // Onboarding appears on the splash screen itself, so a Continue button there means a first
        // run, and clicking it leads on to the routed screen.
        Activity shown = Host.start(intent);
        View next = shown.findViewById(R.id.onboardingContinueBtn);
        // Both checks guard the click: a routed screen has no Continue button, and a non-splash
        // start must not be followed.
        if (shown instanceof SplashActivity && next != null) {
            next.performClick();
            shown = Host.follow(shown);
        }
        return shown;
    }

    private static <T> T offMain(Callable<T> work) throws Exception {
        // Runs the work on a separate single thread and waits for its result, so blocking reads
        // happen off the test's own thread; a failure comes back wrapped in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    @Test
    public void firstRunShowsOnboardingThenSignedOutStartRoutesToSignIn() {
        Activity splash = Host.start(Host.launcherIntent());
        assertTrue(splash instanceof SplashActivity);
        assertTrue(Host.visibleTexts(splash).contains(Host.app().getString(R.string.onboarding_continue)));
        // Until Continue is pressed, the onboarding flag stays unset.
        assertFalse(prefs().getBoolean("key_already_presented_onboarding", false));

        splash.findViewById(R.id.onboardingContinueBtn).performClick();
        assertTrue(Host.follow(splash) instanceof AuthActivity);
        assertTrue(prefs().getBoolean("key_already_presented_onboarding", false));
        // The next start goes on to sign-in without onboarding.
        assertTrue(Host.start(Host.launcherIntent()) instanceof AuthActivity);
    }

    @Test
    public void signedInStartRoutesToMainScreen() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("reader@example.com", "secret12");
        assertTrue(launch(Host.launcherIntent()) instanceof MainActivity);
    }

    @Test
    public void aLinkWithoutAValidQuoteIdStartsAsTheLauncherDoes() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("reader@example.com", "secret12");
        // id=seven is not a number, so the link is treated like a plain launcher start and a
        // signed-in user lands on the main screen.
        assertTrue(launch(Host.view("http://quotes.example/bq/quote?id=seven")) instanceof MainActivity);
    }

    @Test
    public void startSchedulesTheDailyTasks() {
        launch(Host.launcherIntent());
        // A plain start sets exactly two alarms; the job list is put into the failure message so a
        // missing service is easy to spot.
        assertEquals(2, shadowOf((AlarmManager) Host.app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
        List<String> jobs = new ArrayList<>();
        for (JobInfo job : ((JobScheduler) Host.app().getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs()) {
            jobs.add(job.getService().getClassName());
        }
        assertTrue(jobs.toString(), jobs.contains(DailyQuoteDownloadService.class.getName()));
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("general_notifications"));
    }

    private static void assertDetailsOf(Activity shown, long[] ids, String text) {
        assertTrue(shown.getClass().getName(), shown instanceof QuoteDetailsActivity);
        // The ids must arrive in key_quote_ids in the given order, and the quote text must appear
        // among the visible texts, which are printed if the check fails.
        assertArrayEquals(ids, shown.getIntent().getLongArrayExtra("key_quote_ids"));
        assertTrue(Host.visibleTexts(shown).toString(), String.join(" ", Host.visibleTexts(shown)).contains(text));
    }

    @Test
    public void quoteIdExtraAndDeepLinkOpenThatQuote() {
        // A quote_id extra wins over push ids.
        assertDetailsOf(launch(Host.launcherIntent().putExtra("quote_id", 7L).putExtra("quotes", "5")), new long[] {7},
                "If you tell the truth you don't have to remember");
        assertDetailsOf(launch(Host.view("http://quotes.example/bq/quote?id=12")), new long[] {12},
                "All art is quite useless.");
        // An id that follows other query parameters is still found.
        assertDetailsOf(launch(Host.view("http://quotes.example/bq/quote?utm_source=share&id=12")), new long[] {12},
                "All art is quite useless.");
    }

    @Test
    public void pushIdsOpenThoseQuotes() {
        // The comma list 5,7 becomes the ids {5, 7}, and the text of a quote among them must be
        // shown.
        assertDetailsOf(launch(Host.launcherIntent().putExtra("quotes", "5,7")), new long[] {5, 7},
                "The important thing is not to stop questioning.");
    }

    @Test
    public void olderShippedDatabaseIsReplacedAndAuthorsReload() throws Exception {
        File installed = Host.app().getDatabasePath("store.db");
        // Copies the shipped asset database into place, then makes it look older: only the author
        // with _id 1 is kept and the version is set to 18.
        installed.getParentFile().mkdirs();
        try (InputStream in = Host.app().getAssets().open("databases/store.db");
                FileOutputStream out = new FileOutputStream(installed)) {
            in.transferTo(out);
        }
        SQLiteDatabase old = SQLiteDatabase.openDatabase(installed.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        old.execSQL("DELETE FROM authors WHERE _id > 1");
        old.setVersion(18);
        old.close();

        // With no user signed in, the start still routes to sign-in after the database work.
        assertTrue(launch(Host.launcherIntent()) instanceof AuthActivity);
        SQLiteDatabase now = SQLiteDatabase.openDatabase(installed.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // Afterwards the file is at version 19 and holds 10 authors again, so the altered copy was
        // replaced by the shipped one.
        assertEquals(19, now.getVersion());
        try (Cursor authors = now.rawQuery("SELECT name FROM authors", null)) {
            assertEquals(10, authors.getCount());
        }
        now.close();
    }

    @Test
    public void legacyMyQuotesAreMigratedOnce() throws Exception {
        // A legacy JSON list holding one quote, written with commit so it is stored before the
        // start.
        prefs().edit().putString("key_my_quotes_list",
                "{\"quotes\":[{\"quote\":\"Write every day.\",\"author\":\"Me\",\"category\":\"Work\",\"created\":5}]}").commit();
        launch(Host.launcherIntent());
        // Two launches check that the migration runs only once, since a second run would duplicate
        // the quote.
        launch(Host.launcherIntent());
        // Reads back through a repository built over the same preferences the migration wrote to.
        LocalQuoteRepository store = new LocalQuoteRepository(new LocalCache(new PrefsStore(prefs()), new Gson()));
        List<Quote> mine = offMain(() -> store.getCyriFen().blockingGet());
        assertEquals(1, mine.size());
        assertEquals("Write every day.", mine.get(0).getQuote());
    }
}
