/*
 * Drives the home-screen widget end to end on Robolectric. addConfiguredWidget walks the launcher,
 * the widget list and the settings pages through Host, then runs AppWidgetJobService so that the
 * widget shows a quote. Each test then reads the widget's views, its repeating alarm or the
 * activities it starts, and checks them against the shipped SQLite database, which rows() opens
 * read-only. The helpers click preference rows and dialog list items as a user would, each
 * followed by Host.idle() so that posted work settles before the next step. clickPreference,
 * chooseListItem and quotes are public because WidgetListActivityTest reuses them.
 */
package com.beltenex.quotes.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroupAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.beltenex.quotes.host.Host;
import com.beltenex.quotes.ui.details.QuoteDetailsActivity;
import com.beltenex.quotes.ui.profile.ProfileActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import beltenex.quotes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** The home-screen widget's jobs, driven as the launcher, the system and the user drive them. */
@RunWith(RobolectricTestRunner.class)
public class WidgetJobsTest {
    /**
     * One hour in milliseconds, the unit of AlarmManager's interval and trigger time.
     */
    private static final long HOUR = 60 * 60_000L;

    @Test
    public void addedWidgetShowsQuoteFromShippedDatabaseAndOpensIt() {
        int id = addConfiguredWidget(null);
        List<String> texts = Host.widgetTexts(id);
        // The first text is the body, wrapped in quotation marks as quotes() builds it. "1=1"
        // selects every shipped quote, and texts.toString() shows all the texts if the check
        // fails.
        assertTrue(texts.toString(), quotes("1=1").contains(texts.get(0)));
        // The second text is the author; author() strips the quotation marks and looks the body
        // up.
        assertEquals(author(texts.get(0)), texts.get(1));
        widgetView(id).findViewById(R.id.widget_quote_body_view).performClick();
        Intent open = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(QuoteDetailsActivity.class.getName(), open.getComponent().getClassName());
        // The details intent carries the quote's row id; looking that id up must give the shown
        // body, so the click opens the quote that is on screen.
        assertEquals(texts.get(0), quotes("_id = " + open.getLongExtra("key_quote_id", -1)).get(0));
    }

    @Test
    public void randomButtonShowsAnotherQuoteOfTheAuthorAndImageClickAnotherQuote() {
        int id = addConfiguredWidget(settings -> {
            clickPreference(settings, settings.getString(R.string.prefs_layout_show_navigation));
            clickPreference(settings, settings.getString(R.string.prefs_layout_random_button_action));
            chooseListItem(1); // Show another quote by this author
        });
        String first = Host.widgetTexts(id).get(0);
        // The pick is random, so clickUntilChanged repeats the click until the body differs. The
        // new quote must then have the same author, because the button's action was set to item 1.
        String next = clickUntilChanged(id, R.id.widget_main_btn_random, first);
        assertEquals(author(first), author(next));
        // The author image click must also bring a different quote; its author is not checked.
        assertNotEquals(next, clickUntilChanged(id, R.id.widget_author_image_view, next));
    }

    @Test
    public void alarmRefreshFiresAtTheSetInterval() {
        int id = addConfiguredWidget(null);
        ShadowAlarmManager.ScheduledAlarm alarm = widgetAlarm(id);
        assertEquals(6 * HOUR, alarm.interval); // the default "6=h"
        // The first trigger must fall about six hours from now; the one-minute tolerance absorbs
        // the time the setup took.
        assertTrue(Math.abs(alarm.triggerAtTime - System.currentTimeMillis() - 6 * HOUR) < 60_000);
        View before = widgetView(id);
        // Firing the alarm only schedules the job, so runJobs has to run it. Host recreates widget
        // views on every update, so a fresh view object shows the update happened.
        shadowOf(alarmManager()).fireAlarm(alarm);
        Host.idle();
        Host.runJobs(AppWidgetJobService.class);
        assertNotSame(before, widgetView(id));
        assertTrue(quotes("1=1").contains(Host.widgetTexts(id).get(0)));
        alarmManager().cancel(alarm.operation); // a reboot clears the alarms; the boot broadcast re-arms them
        Host.broadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The implicit boot broadcast reaches every receiver that takes it; widgetAlarm throws
        // unless an alarm for this id exists again.
        assertEquals(6 * HOUR, widgetAlarm(id).interval);
    }

    @Test
    public void settingsKeepCategoryIntervalAndBackground() {
        int id = addConfiguredWidget(settings -> {
            next(settings); // appearance
            clickPreference(settings, settings.getString(R.string.prefs_appear_choose_background));
            Spinner type = settings.findViewById(R.id.bg_type_selector);
            type.setSelection(2); // pattern
            // Lets the spinner's selection take effect so that the pattern grid is present before
            // it is read.
            Host.idle();
            GridView grid = settings.findViewById(R.id.bg_pattern_grid);
            // Clicks position 4 of the grid; the last assertion expects widget_tiled_bg_4 as the
            // result.
            grid.performItemClick(grid.getChildAt(4), 4, 4);
            settings.findViewById(R.id.bg_save_btn).performClick();
            Host.idle();
            next(settings); // content
            clickPreference(settings, settings.getString(R.string.prefs_content_quotes_to_display));
            chooseListItem(3); // A specific category
            chooseListItem(1); // Wisdom
            clickPreference(settings, settings.getString(R.string.prefs_content_quotes_to_display));
            chooseListItem(3); // the category picker again, closed without a pick: Wisdom stays
            ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
            Host.idle();
            clickPreference(settings, settings.getString(R.string.prefs_content_widget_update_frequency));
            Dialog interval = ShadowDialog.getLatestDialog();
            ((EditText) interval.findViewById(R.id.interval_value)).setText("30");
            interval.findViewById(R.id.interval_option_minute).performClick();
            ((android.app.AlertDialog) interval).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Host.idle();
        });
        // Category 2 is the one picked as Wisdom, so the shown body must be one of its quotes.
        assertTrue(quotes("category_id = 2").contains(Host.widgetTexts(id).get(0)));
        assertEquals(30 * 60_000L, widgetAlarm(id).interval);
        ImageView bg = widgetView(id).findViewById(R.id.widget_main_bg);
        // getCreatedFromResId reports which drawable resource the background image was built from.
        assertEquals(R.drawable.widget_tiled_bg_4, shadowOf(bg.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void listScreenFromSettingsListsAndOpensWidgets() {
        addConfiguredWidget(null);
        Activity profile = Host.start(ProfileActivity.createIntent(Host.app()));
        // The widget-settings row starts WidgetListActivity, and follow() returns it.
        clickPreference(profile, Host.app().getString(R.string.pref_widget_settings));
        Activity list = Host.follow(profile);
        assertTrue(list instanceof WidgetListActivity);
        List<String> texts = Host.visibleTexts(list);
        // "Mine" is the name addConfiguredWidget gives the configuration.
        assertTrue(texts.toString(), texts.contains("Mine"));
        ListView widgets = list.findViewById(R.id.widget_list);
        // Clicking the only configuration opens an options dialog; choosing Edit starts
        // WidgetSettingsActivity with the name passed as an extra.
        widgets.performItemClick(widgets.getChildAt(0), 0, 0);
        chooseListItem(0); // Edit
        Activity settings = Host.follow(list);
        assertTrue(settings instanceof WidgetSettingsActivity);
        assertEquals("Mine", settings.getIntent().getStringExtra("widget_info_name"));
    }

    @Test
    public void showInWidgetFromQuoteDetailsPutsThatQuoteInTheWidget() {
        int id = addConfiguredWidget(null);
        // Both the id array and the current id are 3750. The menu item reaches the widget through
        // a job, which runs next.
        Activity details = Host.start(QuoteDetailsActivity.createIntent(Host.app(), new long[] {3750L}, 3750L));
        shadowOf(details).clickMenuItem(R.id.quote_details_show_in_appwidget);
        Host.idle();
        Host.runJobs(AppWidgetJobService.class);
        // quotes() returns a one-element list for a single id, so only the widget's first text,
        // the body, is compared.
        assertEquals(quotes("_id = 3750"), Host.widgetTexts(id).subList(0, 1));
    }

    // --- the user's and the system's steps ---

    /**
     * The user opened the program once, then puts a small widget on the home screen: the launcher
     * binds it and opens its configuration activity (the widget list); the user adds a new
     * configuration, goes through its pages (doing what `onPages` does on the way), saves, names
     * it, and the launcher gets the widget back configured; the system then runs the update job.
     */
    private static int addConfiguredWidget(Consumer<Activity> onPages) {
        // This counts as the program's first run; without it the provider schedules no update job.
        Host.start(Host.launcherIntent());
        int id = Host.addWidget(BQAppWidgetProviderSmall.class);
        Activity list = Host.start(new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setComponent(new ComponentName(Host.app(), WidgetListActivity.class))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        // The add button starts WidgetSettingsActivity, and follow() moves the back stack to it.
        list.findViewById(R.id.widget_list_add_btn).performClick();
        Activity settings = Host.follow(list);
        if (onPages != null) onPages.accept(settings);
        // next() returns true only for the click made while the button read Save, so the loop ends
        // right after saving.
        while (!next(settings)) {
        }
        // Saving opens a dialog asking for a name, which goes into new_appwidget_box.
        android.app.AlertDialog name = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.new_appwidget_box)).setText("Mine");
        name.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        // Settings finishes itself once named, and Host.back destroys it and resumes the list. The
        // list must then finish with RESULT_OK and the widget id, as the launcher expects from a
        // configuration activity.
        assertTrue(settings.isFinishing());
        Host.back(settings);
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertEquals(id, shadowOf(list).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        // The configured widget now has a pending update job; running it fills the widget's views.
        Host.runJobs(AppWidgetJobService.class);
        return id;
    }

    /** Clicks the settings' Next button; returns whether it read Save. */
    private static boolean next(Activity settings) {
        Button next = settings.findViewById(R.id.pref_widget_next_btn);
        // Reads the label before the click, since the click can move to another page and change
        // the label.
        boolean save = next.getText().toString().equals(settings.getString(R.string.prefs_btn_save));
        next.performClick();
        Host.idle();
        return save;
    }

    /** Scrolls to the row of the preference titled `title` on the activity's preference screens and clicks it. */
    public static void clickPreference(Activity activity, String title) {
        // Checks every fragment, because more than one may be attached; a fragment without a view
        // is not on screen.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PreferenceFragmentCompat && fragment.getView() != null) {
                RecyclerView rows = ((PreferenceFragmentCompat) fragment).getListView();
                PreferenceGroupAdapter adapter = (PreferenceGroupAdapter) rows.getAdapter();
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    if (title.contentEquals(String.valueOf(adapter.getItem(i).getTitle()))) {
                        // A row that is off screen has no view holder until the list scrolls to
                        // it, and idling lets the RecyclerView lay it out before the lookup.
                        rows.scrollToPosition(i);
                        Host.idle();
                        rows.findViewHolderForAdapterPosition(i).itemView.performClick();
                        Host.idle();
                        return;
                    }
                }
            }
        }
        // Reached when no shown preference fragment has a row with this title.
        throw new AssertionError("no preference row " + title);
    }

    /** Clicks item `position` of the list the showing dialog offers. */
    public static void chooseListItem(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Dialogs may come from either the appcompat or the platform AlertDialog class, and each
        // has its own getListView.
        ListView items = dialog instanceof androidx.appcompat.app.AlertDialog
                ? ((androidx.appcompat.app.AlertDialog) dialog).getListView() : ((android.app.AlertDialog) dialog).getListView();
        items.performItemClick(items.getChildAt(position), position, position);
        Host.idle();
    }

    /** Clicks the widget's view `viewId` until the widget shows another quote than `shown` (the pick is random). */
    private static String clickUntilChanged(int id, int viewId, String shown) {
        // Ten tries bound the loop: if the random pick keeps the same quote ten times in a row,
        // the test fails.
        for (int i = 0; i < 10; i++) {
            widgetView(id).findViewById(viewId).performClick();
            Host.idle();
            Host.runJobs(AppWidgetJobService.class);
            String now = Host.widgetTexts(id).get(0);
            // Every body shown along the way must still be a shipped quote.
            assertTrue(now, quotes("1=1").contains(now));
            if (!now.equals(shown)) {
                return now;
            }
        }
        throw new AssertionError("the widget kept " + shown);
    }

    private static View widgetView(int id) {
        // getViewFor gives the view Robolectric built from the last RemoteViews applied to this
        // id.
        return shadowOf(AppWidgetManager.getInstance(Host.app())).getViewFor(id);
    }

    private static AlarmManager alarmManager() {
        return Host.app().getSystemService(AlarmManager.class);
    }

    /** The repeating alarm whose PendingIntent wakes AppWidgetAlarmReceiver for widget `id`. */
    private static ShadowAlarmManager.ScheduledAlarm widgetAlarm(int id) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager()).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            // Matches on both the receiver class and the widget_id extra, because other alarms may
            // also be scheduled.
            if (AppWidgetAlarmReceiver.class.getName().equals(intent.getComponent().getClassName())
                    && intent.getIntExtra("widget_id", -1) == id) {
                return alarm;
            }
        }
        throw new AssertionError("no alarm for widget " + id);
    }

    // --- the shipped database, read as the widget shows it ---

    /** The widget's texts (with its quotation marks) of the shipped quotes matching `where`. */
    public static List<String> quotes(String where) {
        List<String> bodies = new ArrayList<>();
        // The where clause is pasted into the SQL as given; each body is wrapped in double quotes
        // to match how the widget shows it.
        for (String[] row : rows("SELECT body FROM quotes WHERE " + where)) bodies.add("\"" + row[0] + "\"");
        return bodies;
    }

    private static String author(String shownBody) {
        // Drops the first and last characters, the quotation marks that quotes() adds, then scans
        // every row for the exact body.
        String body = shownBody.substring(1, shownBody.length() - 1);
        for (String[] row : rows("SELECT body, author_name FROM quotes")) {
            if (row[0].equals(body)) return row[1];
        }
        throw new AssertionError("not a shipped quote: " + shownBody);
    }

    private static List<String[]> rows(String sql) {
        List<String[]> rows = new ArrayList<>();
        // store.db is opened from the app's database directory read-only; try-with-resources
        // closes both the cursor and the database.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(Host.app().getDatabasePath("store.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery(sql, null)) {
            while (c.moveToNext()) {
                String[] row = new String[c.getColumnCount()];
                // Every column is read as a string, whatever its type in the table.
                for (int i = 0; i < row.length; i++) row[i] = c.getString(i);
                rows.add(row);
            }
        }
        return rows;
    }
}
