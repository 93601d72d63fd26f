/*
 * Exercises the profile screen: its header, the settings list inside the fragment container, the
 * premium promo, the daily-quote alarm toggles, the rows that send intents to other programs,
 * sign-out, and theme switching. Tests call open only after setup such as signIn or marking a
 * purchase, because the screen reads that state as it starts. row is the shared way to reach a
 * setting: it lays out the RecyclerView one position at a time and matches titles. click builds on
 * it by clicking and returning the next intent the app started. The theme test records activity
 * creation through Recorder to catch the screen that replaces the destroyed one.
 */
package com.beltenex.quotes.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.referral.ThemeManager;
import app.settings.ThemeSheetFragment;

import com.android.billingclient.api.BillingClient;
import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.appwidget.WidgetListActivity;
import com.beltenex.quotes.host.Host;
import com.beltenex.quotes.notification.DailyQuoteAlarmReceiver;
import com.beltenex.quotes.ui.auth.AuthActivity;
import com.beltenex.quotes.ui.premium.PremiumActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.UserProfileChangeRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import beltenex.quotes.R;
import premium.ui.PromoDialogFragment;

/** The profile and settings screen (ProfileActivity.createIntent, as the main screen opens it). */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    /**
     * Set by open and read by every helper, so open must run first in each test.
     */
    private FragmentActivity profile;

    private void open() {
        profile = (FragmentActivity) Host.start(ProfileActivity.createIntent(Host.app()));
    }

    private void signIn() {
        // Creates a user and then gives it the display name the header is expected to show.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ada@example.com", "secret1");
        FirebaseAuth.getInstance().getCurrentUser().updateProfile(new UserProfileChangeRequest.Builder().setDisplayName("Ada Reader").build());
    }

    /** The settings row with this title, scrolled into view; null when the screen does not list it. */
    private View row(int title) {
        // The settings fragment sits in the container, and the rows are children of the
        // RecyclerView inside it.
        Fragment settings = profile.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
        RecyclerView list = settings.requireView().findViewById(R.id.recycler_view);
        // Rows off screen have no child view, so the list is scrolled to each position, then
        // measured and laid out at its current size before its children are searched; otherwise
        // only the first screenful could be found.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView label = list.getChildAt(i).findViewById(android.R.id.title);
                // Compares the whole title text with the resource string, so a row is found by
                // what the user reads; the first match wins.
                if (label != null && label.getText().toString().equals(profile.getString(title))) {
                    return list.getChildAt(i);
                }
            }
        }
        // Reaching the end means no row has that title, which tests use to show that a row is
        // hidden.
        return null;
    }

    /** Clicks the row; returns the intent it sent to another program, or null. */
    private Intent click(int title) {
        // An absent row makes this throw a NullPointerException, so call row directly when absence
        // is expected.
        row(title).performClick();
        Host.idle();
        // Takes the next activity the app started; a row that opens a dialog or in-app screen may
        // leave null or an internal intent here.
        return shadowOf(Host.app()).getNextStartedActivity();
    }

    /** The promo dialog DialogHelper shows, or null. */
    private AlertDialog promo() {
        // Looks the fragment up by the tag its own companion supplies; once the dialog is
        // dismissed and removed, this returns null.
        Fragment promo = profile.getSupportFragmentManager().findFragmentByTag(PromoDialogFragment.Companion.getTag());
        return promo == null ? null : (AlertDialog) ((PromoDialogFragment) promo).getDialog();
    }

    private boolean showQuoteChecked() {
        // The row is looked up again on each call, because the list may rebuild its views between
        // clicks.
        return ((CheckBox) row(R.string.pref_notifications_show_quote).findViewById(android.R.id.checkbox)).isChecked();
    }

    @Test
    public void headerShowsTheUserAndFreeUsersAreOfferedTheUpgrade() {
        signIn();
        open();
        assertEquals("Ada Reader", ((TextView) profile.findViewById(R.id.profileNameTextView)).getText().toString());
        assertEquals("ada@example.com", ((TextView) profile.findViewById(R.id.profileEmailTextView)).getText().toString());
        assertNotNull(((ImageView) profile.findViewById(R.id.profileImageView)).getDrawable());
        row(R.string.pref_upgrade).performClick();
        assertTrue(Host.follow(profile) instanceof PremiumActivity);
    }

    @Test
    public void freeUsersGetThePromoAndTheShowQuoteToggleStaysOff() {
        open();
        // A free user's click shows the promo instead of turning the setting on, so the checkbox
        // stays unchecked.
        click(R.string.pref_notifications_show_quote);
        assertTrue(promo().isShowing());
        assertFalse(showQuoteChecked());
        // The negative button dismisses the promo; after idling, the fragment is gone and promo
        // returns null.
        promo().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle();
        assertNull(promo());
    }

    @Test
    public void thePromosUpgradeOpensThePremiumScreen() {
        open();
        click(R.string.pref_notifications_show_quote);
        // The positive button must lead to the premium screen.
        promo().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Host.follow(profile) instanceof PremiumActivity);
    }

    @Test
    public void premiumHidesTheUpgradeRowAndUnlocksTheShowQuoteToggle() {
        // Marks premium_subscription as bought before open, so the screen starts as it would for a
        // premium user.
        BillingClient.setPurchasedForTest("premium_subscription");
        open();
        // For premium users the upgrade row is absent from the list, so row returns null.
        assertNull(row(R.string.pref_upgrade));
        click(R.string.pref_notifications_show_quote);
        assertNull(promo());
        assertTrue(showQuoteChecked());
    }

    /** The request codes of the daily-quote alarms set now (1 morning, 2 evening). */
    private static List<Integer> dailyAlarms() {
        // Collects only the alarms aimed at DailyQuoteAlarmReceiver and sorts their request codes,
        // so the order of scheduling does not matter; e.g. evening then morning still gives [1,
        // 2].
        List<Integer> codes = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(Host.app().getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            // An alarm set without a PendingIntent has a null operation and is skipped before its
            // intent is read.
            if (alarm.operation != null && shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(DailyQuoteAlarmReceiver.class.getName())) {
                codes.add(shadowOf(alarm.operation).getRequestCode());
            }
        }
        Collections.sort(codes);
        return codes;
    }

    @Test
    public void theMorningAndEveningTogglesOfOlderAndroidVersionsScheduleAndCancelTheirAlarms() {
        open();
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) profile.getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);
        Preference morning = settings.findPreference(profile.getString(R.string.key_app_pref_notifications_morning));
        Preference evening = settings.findPreference(profile.getString(R.string.key_app_pref_notifications_evening));
        // Calls the change listeners directly, passing the new checked state, so the alarm logic
        // runs without laying out or clicking the rows.
        morning.callChangeListener(true);
        evening.callChangeListener(true);
        // Turning a toggle off removes only its own alarm: after morning goes off, only code 2
        // remains.
        assertEquals(Arrays.asList(1, 2), dailyAlarms());
        morning.callChangeListener(false);
        assertEquals(Arrays.asList(2), dailyAlarms());
        evening.callChangeListener(false);
        assertEquals(Collections.emptyList(), dailyAlarms());
    }

    @Test
    public void rowsOpenTheirScreens() {
        open();
        // The manage row opens the system's per-app notification settings, naming this package in
        // the extra.
        Intent manage = click(R.string.pref_notifications_manage);
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", manage.getAction());
        assertEquals(Host.app().getPackageName(), manage.getStringExtra("android.provider.extra.APP_PACKAGE"));
        // Feedback and share start an intent that carries their real intent in EXTRA_INTENT, as a
        // chooser does, so the action is read from the inner intent.
        assertEquals(Intent.ACTION_SENDTO, click(R.string.pref_feedback).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        assertEquals(Intent.ACTION_SEND, click(R.string.pref_share).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        assertTrue(click(R.string.pref_privacy).getDataString().endsWith("PrivacyPolicy.html"));
        assertTrue(click(R.string.pref_terms).getDataString().endsWith("TermsAndConditions.html"));
        // Rating opens this package's store page through the market scheme.
        assertEquals("market://details?id=" + Host.app().getPackageName(), click(R.string.pref_rate).getDataString());
        assertEquals(Intent.ACTION_VIEW, click(R.string.pref_version).getAction());
        // The widget row opens a screen inside the app, so it is checked through Host.follow
        // rather than through click's returned intent.
        row(R.string.pref_widget_settings).performClick();
        assertTrue(Host.follow(profile) instanceof WidgetListActivity);
    }

    @Test
    public void signOutReturnsToSignIn() {
        signIn();
        open();
        // Sign-out must finish this screen, open the auth screen, and clear the Firebase user.
        profile.findViewById(R.id.profileSignOutBtn).performClick();
        assertTrue(Host.follow(profile) instanceof AuthActivity);
        assertTrue(profile.isFinishing());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void choosingAThemeRecreatesTheScreenInItAndKeepsIt() {
        open();
        // Baseline status bar colour from the theme the screen starts with; the chosen theme must
        // differ from it.
        int gold = statusBarColour(profile);
        click(R.string.pref_theme);
        ThemeSheetFragment sheet = null;
        // Picks the theme sheet from the fragments the row click added; if none is present, sheet
        // stays null and the next line throws.
        for (Fragment f : profile.getSupportFragmentManager().getFragments()) {
            if (f instanceof ThemeSheetFragment) {
                sheet = (ThemeSheetFragment) f;
            }
        }
        ViewGroup themes = sheet.requireView().findViewById(R.id.appThemeContainer);
        Activity[] created = new Activity[1];
        // The recorder is registered before the click so the activity created by recreation is
        // captured; created is an array so the callback can write into it.
        Host.app().registerActivityLifecycleCallbacks(new Recorder(created));
        // Only the item titled with the blue theme's name is clicked.
        for (int i = 0; i < themes.getChildCount(); i++) {
            View item = themes.getChildAt(i);
            if (((TextView) item.findViewById(R.id.title)).getText().toString().equals(profile.getString(R.string.theme_blue))) {
                item.performClick();
            }
        }
        Host.idle();
        // Choosing a theme must destroy this instance and create a new ProfileActivity in its
        // place.
        assertTrue(profile.isDestroyed());
        assertTrue(created[0] instanceof ProfileActivity);
        assertTrue(statusBarColour(created[0]) != gold);
        // The choice must be stored; it is read back through a ThemeManager built over the app's
        // consent manager.
        assertEquals(ThemeManager.Theme.BLUE, new ThemeManager(((BQApp) Host.app()).getConsentManager()).getCurrentTheme());
        // A freshly started profile screen gets the same colour, so the theme lasts beyond the
        // recreated instance.
        assertEquals(statusBarColour(created[0]), statusBarColour(Host.start(ProfileActivity.createIntent(Host.app()))));
    }

    private static int statusBarColour(Activity activity) {
        TypedValue value = new TypedValue();
        // Resolves colorStatusBar through the activity's theme, so two themes can be compared by
        // one number; value.data holds the resolved colour.
        activity.getTheme().resolveAttribute(R.attr.colorStatusBar, value, true);
        return value.data;
    }

    /**
     * Lifecycle callback that keeps only the most recently created activity in slot 0 of the
     * shared array; every other callback does nothing.
     */
    private static final class Recorder implements Application.ActivityLifecycleCallbacks {
        private final Activity[] created;

        Recorder(Activity[] created) {
            this.created = created;
        }

        @Override public void onActivityCreated(Activity activity, Bundle state) { created[0] = activity; }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    }
}
