/*
 * Drives the program's daily morning and evening alarms through Robolectric's AlarmManager and
 * NotificationManager shadows and checks the notification each one posts. Each test first opens
 * the program through Host so that its alarms are pending. fire then finds an alarm by its intent
 * action, runs it, idles the main looper, checks that the alarm was set again for a later time,
 * and reads notification id 1. A free user gets a plain morning reminder whose tap opens
 * MainActivity. A premium user who turned on the quote preference gets the evening quote with a
 * share action, checked against the quote cached under "cache_today_quotes".
 */
package com.beltenex.quotes.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;

import app.di.AppComponentImpl;
import app.quotes.LocalCache;

import com.android.billingclient.api.BillingClient;
import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.host.Host;
import com.beltenex.quotes.repository.remote.model.DailyQuotesDto;
import com.beltenex.quotes.ui.MainActivity;
import com.beltenex.quotes.ui.profile.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import beltenex.quotes.R;

/** The daily alarms as AlarmManager delivers them after the user opened the program once. */
@RunWith(RobolectricTestRunner.class)
public class DailyQuoteAlarmReceiverTest {

    /**
     * The shadow lists the pending alarms and can fire one at once, without waiting for its
     * trigger time.
     */
    private static ShadowAlarmManager alarms() {
        return shadowOf(Host.app().getSystemService(AlarmManager.class));
    }

    private static ShadowAlarmManager.ScheduledAlarm alarmOf(String action) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            // Alarms are told apart only by the action of the intent saved in their PendingIntent.
            // The first match is returned, and null means no alarm with that action is pending.
            if (action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                return alarm;
            }
        }
        return null;
    }

    /** Fires the scheduled alarm of the action as AlarmManager does; returns the notification the program posted. */
    private static Notification fire(String action) {
        alarms().fireAlarm(alarmOf(action));
        // Idling lets the receiver's posted work run, including the rescheduling that the next
        // lines look for.
        Host.idle();
        ShadowAlarmManager.ScheduledAlarm next = alarmOf(action);
        // The alarm is looked up again because the receiver sets it anew. A trigger time after now
        // shows it moved on to a later time instead of staying at the one just fired.
        assertTrue("the alarm is set again for the next day", next != null && next.triggerAtTime > System.currentTimeMillis());
        // The notification is always read from id 1, so after two fires this returns whatever the
        // later alarm posted under that id.
        return shadowOf(Host.app().getSystemService(NotificationManager.class)).getNotification(1);
    }

    @Test
    public void freeUserGetsTheMorningReminderThatOpensTheMainScreen() {
        // Opening the launcher once is what leaves the daily alarms pending; without it alarmOf
        // finds nothing to fire.
        Host.start(Host.launcherIntent());
        Notification notification = fire(DailyQuoteAlarmReceiver.factory.getMorningAction());

        assertEquals("morning_channel", notification.getChannelId());
        assertEquals("Good morning", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your morning quotes are ready. Tap to read them.", notification.extras.getString(Notification.EXTRA_TEXT));
        // A free user's morning notification carries no action buttons at all.
        assertEquals(null, notification.actions);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("morning_channel", tap.getStringExtra("key_notification_channel_id"));
        // The tap intent names its channel in an extra, and starting it through Host must land on
        // the main screen.
        assertTrue(Host.start(tap) instanceof MainActivity);
    }

    /** A premium user turns on the quote in the notification in the settings, then opens the program. */
    private static void premiumUserAsksForTheQuote() {
        // The purchase is recorded before the settings screen starts, so the screen is built for a
        // premium user.
        BillingClient.setPurchasedForTest("premium_subscription");
        FragmentActivity settings = (FragmentActivity) Host.start(ProfileActivity.createIntent(Host.app()));
        // The first fragment of the settings activity is taken as the preference screen.
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) settings.getSupportFragmentManager().getFragments().get(0);
        fragment.findPreference(settings.getString(R.string.key_app_pref_notifications_show_quote)).performClick();
        Host.idle();
        // The launcher is opened again, as the user would, so the program starts with the
        // preference already on.
        Host.start(Host.launcherIntent());
    }

    private static DailyQuotesDto todaysQuotes() {
        // This reads the cache through a LocalCache built the same way as the program's, with its
        // consent manager and Gson, so the test compares against exactly what the program stored.
        return new LocalCache(((BQApp) Host.app()).getConsentManager(),
                new AppComponentImpl(Host.app()).provideGson()).getByClass("cache_today_quotes", DailyQuotesDto.class).getData();
    }

    private static Intent shareAction(Notification notification) {
        // The share button is expected as the notification's first action.
        return shadowOf(notification.actions[0].actionIntent).getSavedIntent();
    }

    @Test
    public void premiumUserWhoAskedForTheQuoteGetsTheEveningQuoteAndSharesIt() throws Exception {
        premiumUserAsksForTheQuote();

        Notification notification = fire(DailyQuoteAlarmReceiver.factory.getEveningAction());

        DailyQuotesDto today = todaysQuotes();
        Intent share = shareAction(notification);
        assertEquals(String.valueOf(today.getEveningQuotes().getQuoteId()), share.getStringExtra("id"));
        // The title is "Evening quote by " plus the author the share intent carries, and the text
        // equals its body.
        assertEquals("Evening quote by " + share.getStringExtra("author"), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(share.getStringExtra("body"), notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("evening_channel", shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("key_notification_channel_id"));

        // Sending the action's PendingIntent and idling must start a chooser whose wrapped
        // intent's text holds both the body and the author.
        notification.actions[0].actionIntent.send();
        Host.idle();
        Intent chooser = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(share.getStringExtra("body")) && text.contains(share.getStringExtra("author")));
    }

    @Test
    public void eachNotificationSharesItsOwnQuote() {
        premiumUserAsksForTheQuote();
        // The morning alarm fires first, so the evening notification replaces another quote under
        // the same id, and its share id must still be the evening quote's.
        fire(DailyQuoteAlarmReceiver.factory.getMorningAction());
        Notification evening = fire(DailyQuoteAlarmReceiver.factory.getEveningAction());
        assertEquals(String.valueOf(todaysQuotes().getEveningQuotes().getQuoteId()), shareAction(evening).getStringExtra("id"));
    }
}
