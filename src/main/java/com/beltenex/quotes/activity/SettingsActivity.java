/*
 * Shows the app's preference screen and reacts to its entries. onCreate picks the activity theme
 * from a stored flag, loads the preference XML and registers this activity as change or click
 * listener on the entries it handles. It also removes the widget entry when widgets are not
 * supported and fills in the theme and notification-time summaries. Clicks open a time picker, the
 * widget list, a web page or a share action. A theme change is held behind a confirm dialog, while
 * the push toggle subscribes or unsubscribes at once.
 */
package com.beltenex.quotes.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.text.format.DateFormat;

import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.appwidget.WidgetListActivity;
import com.beltenex.quotes.utils.ActivityHelper;
import com.beltenex.quotes.utils.Analytics;
import com.beltenex.quotes.utils.Prefs;
import com.beltenex.quotes.utils.SubscriptionHelper;

import beltenex.quotes.R;

public class SettingsActivity extends PreferenceActivity implements
        Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    /**
     * Kept in fields so onDestroy can dismiss a dialog still on screen; each showTimePicker or
     * showThemeDialog call replaces the previous reference.
     */
    private TimePickerDialog timePickerDialog;
    private Dialog themeDialog;

    @Override
    @SuppressWarnings("deprecation")
    public void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate so the theme is in place before any view is created; a
        // true flag gives the orange theme, false or unset the nightly one.
        setTheme(Prefs.getBoolean("user_selected_theme") ?
                R.style.Theme_Orange_Fullscreen : R.style.Theme_Nightly_Fullscreen);
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.app_preference);

        findPreference("app_preference_theme").setOnPreferenceChangeListener(this);
        findPreference("app_preference_push_notifications_disabled").setOnPreferenceChangeListener(this);
        findPreference("app_preference_share").setOnPreferenceClickListener(this);
        findPreference("app_preference_qod_notification_time").setOnPreferenceClickListener(this);
        findPreference("app_preference_privacy").setOnPreferenceClickListener(this);

        // Without widget support the entry is removed from its category, so it can never be
        // clicked; only otherwise does it get this activity as click listener.
        if (!BQApp.hasWidgetSupport()) {
            PreferenceCategory category =
                (PreferenceCategory) findPreference("app_preference_category_general");
            category.removePreference(findPreference("app_preference_widget_settings"));
        } else {
            findPreference("app_preference_widget_settings").setOnPreferenceClickListener(this);
        }

        updateThemeSummary();
        updateQodTimeSummary();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps an open dialog from outliving its window when the activity is
        // destroyed while the dialog is showing.
        if (themeDialog != null && themeDialog.isShowing()) {
            themeDialog.dismiss();
        }

        if (timePickerDialog != null && timePickerDialog.isShowing()) {
            timePickerDialog.dismiss();
        }
    }

    private void updateThemeSummary() {
        // The stored value must parse as an integer: the default -1 leaves the summary from the
        // XML in place, 0 names the nightly theme, and any other non-negative value, such as 1,
        // names the orange one.
        String selectedTheme = Prefs.getString("app_preference_theme", "-1");
        int themeId = Integer.valueOf(selectedTheme);
        if (themeId >= 0) {
            String nameRes = themeId == 0 ?
                getString(R.string.settings_theme_nightly) : getString(R.string.settings_theme_orange);
            findPreference("app_preference_theme").setSummary(
                getString(R.string.settings_theme_summary, nameRes));
        }
    }

    @SuppressWarnings("deprecation")
    final void updateQodTimeSummary() {
        // The time is stored as "hours,minutes" and each part below 10 gets a leading zero, so
        // "8,5" shows as 08 and 05, and the default "8,0" as 08 and 00.
        String defTime = "8,0";
        String currentTime = Prefs.getString("app_preference_qod_notification_time", defTime);
        String[] times = currentTime.split(",");
        String hours = Integer.valueOf(times[0]) < 10 ? "0" : "";
        String minutes = Integer.valueOf(times[1]) < 10 ? "0" : "";
        String label = getString(R.string.settings_qod_change_interval,
                hours + times[0], minutes + times[1]);

        getPreferenceManager()
            .findPreference("app_preference_qod_notification_time").setSummary(label);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Stays true for the four keys handled below; any other key returns false, so the click is
        // reported as not consumed.
        boolean result = true;
        String key = preference.getKey();
        if (key.equals("app_preference_qod_notification_time")) {
            showTimePicker();
        } else if (key.equals("app_preference_widget_settings")) {
            startActivity(new Intent(this, WidgetListActivity.class));
        } else if (key.equals("app_preference_privacy")){
            ActivityHelper.openUrl(this, "http://app.example/bq/PrivacyPolicy.html");
        } else if (key.equals("app_preference_share")) {
            Analytics.logShare();
            ActivityHelper.shareApp(this);
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // For the theme key this stays false, so the framework does not store the new value yet;
        // the chosen id goes to the confirm dialog instead. The push toggle returns true, so its
        // new value is saved.
        boolean didChange = false;
        String key = preference.getKey();
        if (key.equals("app_preference_theme")) {
            showThemeDialog(String.valueOf(newValue));
        } else if (key.equals("app_preference_push_notifications_disabled")) {
            // The key marks notifications as disabled, so a true value drops the subscription and
            // false restores it.
            if (newValue.equals(true)) {
                SubscriptionHelper.unsubscribe();
            } else {
                SubscriptionHelper.subscribe();
            }
            didChange = true;
        }
        return didChange;
    }

    private void showTimePicker() {
        String defTime = "8,0";
        String currentTime = Prefs.getString("app_preference_qod_notification_time", defTime);
        // Same "hours,minutes" format and default as updateQodTimeSummary; the picker follows the
        // device's 12- or 24-hour setting.
        String[] times = currentTime.split(",");
        timePickerDialog =
                new TimePickerDialog(this, new QodTimeSetListener(this),
                        Integer.valueOf(times[0]),
                        Integer.valueOf(times[1]),
                        DateFormat.is24HourFormat(this));
        timePickerDialog.show();
    }

    private void showThemeDialog(String selectedThemeId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.settings_theme_dialog_title)
            .setMessage(R.string.settings_theme_dialog_msg)
            .setNegativeButton(R.string.cancel, new ThemeDialogCancelListener(this))
            .setPositiveButton(R.string.ok, new ThemeDialogConfirmListener(this, selectedThemeId));

        // Nothing has been stored at this point, because onPreferenceChange returns false for the
        // theme key; the confirm listener carries the chosen id.
        themeDialog = builder.create();
        themeDialog.show();
    }
}
