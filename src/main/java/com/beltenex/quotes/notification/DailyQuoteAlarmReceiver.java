/*
 * Turns the morning and evening alarm broadcasts into daily quote notifications. onReceive injects
 * the dependencies, maps the intent action to a quote type and calls fetchAndShowQuote. That
 * method either shows a notification without a quote or loads today's quote on an io thread, then
 * hands it to showNotification on the main thread. Every path through fetchAndShowQuote ends in
 * rescheduleAlarms, so each enabled alarm is armed again whether or not the quote loaded. The
 * Companion builds the intents that carry the two action strings onReceive matches.
 */
package com.beltenex.quotes.notification;

import app.daily.DailyNotificationManager;
import app.daily.DailyQuoteAlarmScheduler;
import app.license.PremiumAccessManager;
import app.prefs.PrefsStore;
import app.quotes.AppDataRepository;
import app.quotes.dao.Quote;
import app.referral.AvatarPlaceholder;
import app.referral.CrashLogger;
import app.referral.WatermarkHelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.beltenex.quotes.repository.remote.model.TodayQuoteType;

import dagger.android.AndroidInjection;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import beltenex.quotes.R;

public final class DailyQuoteAlarmReceiver extends BroadcastReceiver {

    /**
     * Shared entry point for building the alarm intents; its constructor is private, so this is
     * its only instance.
     */
    public static final Companion factory = new Companion();
    /**
     * Action strings for the two alarms; onReceive compares the incoming action against exactly
     * these values.
     */
    private static final String morningAction = "com.beltenex.quotes.ACTION_MORNING_QUOTE_ALARM";
    private static final String eveningAction = "com.beltenex.quotes.ACTION_EVENING_QUOTE_ALARM";

    public DailyNotificationManager dailyNotificationManager;
    public DailyQuoteAlarmScheduler dailyQuoteAlarmScheduler;
    public AppDataRepository appDataRepository;
    public PrefsStore localPreference;
    public PremiumAccessManager premiumAccessManager;

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Must run before anything else: it fills the public dependency fields, and every getter
        // below throws IllegalStateException while its field is still null.
        AndroidInjection.inject(this, context);

        // A null intent, or an action that matches neither constant, does nothing at all: no
        // notification is shown and no alarm is rescheduled.
        if (intent != null) {
            CrashLogger.INSTANCE.logMessage("DailyQuoteAlarmReceiver", "action: " + intent.getAction());
            String string = intent.getAction();
            // Calling equals on the constant means a null action just yields false instead of a
            // NullPointerException.
            if (morningAction.equals(string)) {
                fetchAndShowQuote(context, TodayQuoteType.MORNING);
            } else if (eveningAction.equals(string)) {
                fetchAndShowQuote(context, TodayQuoteType.EVENING);
            }
        }
    }

    /**
     * Each getter returns its injected field and throws IllegalStateException if injection has not
     * set it yet.
     */
    public final PrefsStore getLocalPreference() {
        PrefsStore prefsStore = this.localPreference;
        if (prefsStore != null) {
            return prefsStore;
        }
        throw new IllegalStateException("lateinit property localPreference has not been initialized");
    }

    public final PremiumAccessManager getPremiumAccessManager() {
        PremiumAccessManager premiumAccessManager = this.premiumAccessManager;
        if (premiumAccessManager != null) {
            return premiumAccessManager;
        }
        throw new IllegalStateException("lateinit property premiumAccessManager has not been initialized");
    }

    private final void fetchAndShowQuote(final Context context, final TodayQuoteType type) {
        // The on/off setting for including a quote is read under a key taken from string
        // resources.
        String string = context.getString(R.string.key_app_pref_notifications_show_quote);
        boolean showQuote = getLocalPreference().readBoolean(string);
        // Without premium access or with quotes turned off, the notification is shown without a quote
        if (!getPremiumAccessManager().hasPremiumAccess() || !showQuote) {
            showNotification(context, type, null);
            rescheduleAlarms();
            return;
        }
        // The quote is fetched on the io scheduler and delivered on the main thread. Success shows
        // the quote, while an error shows the notification without one and records the throwable.
        // Both branches then reschedule the alarms.
        getAppDataRepository().getTodayQuote(type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> CrashLogger.INSTANCE.logMessage("DailyQuoteAlarmReceiver", "Getting daily quotes, type: " + type.name()))
                .subscribe(quote -> {
                    showNotification(context, type, quote);
                    rescheduleAlarms();
                }, th -> {
                    showNotification(context, type, null);
                    rescheduleAlarms();
                    CrashLogger.INSTANCE.logDebugAndRecord("DailyQuoteAlarmReceiver", "Cannot get the daily quote", th, null);
                });
    }

    /**
     * Picks the notification channel from the type: MORNING uses the morning channel and EVENING
     * the evening channel. Any other type leaves str2 null, so nothing is posted.
     */
    private final void showNotification(Context context, TodayQuoteType type, Quote quote) {
        CrashLogger instance = CrashLogger.INSTANCE;
        String str = "DailyQuoteAlarmReceiver";
        instance.logMessage(str, "Showing notification, quote: " + (quote != null ? quote.getBody() : null));
        String str2 = null;
        switch (type) {
            case MORNING:
                str2 = DailyNotificationManager.Companion.getMorningChannelId();
                break;
            case EVENING:
                str2 = DailyNotificationManager.Companion.getEveningChannelId();
                break;
            default:
                break;
        }
        if (str2 != null) {
            // The author avatar is loaded only when a quote exists, so a notification without a
            // quote gets a null bitmap.
            Bitmap bitmap = null;
            if (quote != null) {
                quote.getAuthorId();
                bitmap = AvatarPlaceholder.companion.loadBitmap(context, WatermarkHelper.companion.authorImagePath(quote.getAuthorImage()));
            }
            // With a null quote, body, author name, last-seen time and bitmap are all passed as
            // null. A present quote has its primitive lastSeen boxed into a Long.
            getDailyNotificationManager().showNotification(str2, quote != null ? quote.getBody() : null, quote != null ? quote.getAuthorName() : null, quote != null ? Long.valueOf(quote.getLastSeen()) : null, bitmap);
        }
    }

    /**
     * Each alarm is re-armed only while its flag in DailyNotificationManager is enabled, so a
     * disabled alarm stays off after this fire.
     */
    private final void rescheduleAlarms() {
        if (getDailyNotificationManager().isMorningEnabled()) {
            getDailyQuoteAlarmScheduler().scheduleMorningAlarm();
        }
        if (getDailyNotificationManager().isEveningEnabled()) {
            getDailyQuoteAlarmScheduler().scheduleEveningAlarm();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final String getEveningAction() {
            return DailyQuoteAlarmReceiver.eveningAction;
        }

        public final String getMorningAction() {
            return DailyQuoteAlarmReceiver.morningAction;
        }

        /**
         * Builds an explicit intent aimed at this receiver with the morning action, so onReceive
         * routes it to the MORNING branch.
         */
        public final Intent createMorning(Context context) {
            Intent intent = new Intent(context, DailyQuoteAlarmReceiver.class);
            intent.setAction(DailyQuoteAlarmReceiver.morningAction);
            return intent;
        }

        /**
         * Same as createMorning but with the evening action, which leads to the EVENING branch.
         */
        public final Intent createEvening(Context context) {
            Intent intent = new Intent(context, DailyQuoteAlarmReceiver.class);
            intent.setAction(DailyQuoteAlarmReceiver.eveningAction);
            return intent;
        }
    }

    public final AppDataRepository getAppDataRepository() {
        AppDataRepository appDataRepository2 = this.appDataRepository;
        if (appDataRepository2 != null) {
            return appDataRepository2;
        }
        throw new IllegalStateException("lateinit property appDataRepository has not been initialized");
    }

    public final DailyNotificationManager getDailyNotificationManager() {
        DailyNotificationManager dailyNotificationManager2 = this.dailyNotificationManager;
        if (dailyNotificationManager2 != null) {
            return dailyNotificationManager2;
        }
        throw new IllegalStateException("lateinit property dailyNotificationManager has not been initialized");
    }

    public final DailyQuoteAlarmScheduler getDailyQuoteAlarmScheduler() {
        DailyQuoteAlarmScheduler dailyQuoteAlarmScheduler2 = this.dailyQuoteAlarmScheduler;
        if (dailyQuoteAlarmScheduler2 != null) {
            return dailyQuoteAlarmScheduler2;
        }
        throw new IllegalStateException("lateinit property dailyQuoteAlarmScheduler has not been initialized");
    }
}
