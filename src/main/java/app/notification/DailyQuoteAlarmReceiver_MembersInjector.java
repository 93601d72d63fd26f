/*
 * Static setters that fill the public dependency fields of a DailyQuoteAlarmReceiver. Each one
 * writes a different field, so they can run in any order.
 */
package app.notification;

import com.beltenex.quotes.notification.DailyQuoteAlarmReceiver;

import app.daily.DailyNotificationManager;
import app.daily.DailyQuoteAlarmScheduler;
import app.license.PremiumAccessManager;
import app.prefs.PrefsStore;
import app.quotes.AppDataRepository;

/**
 * Members injector for {@link DailyQuoteAlarmReceiver}: each method writes one of its public
 * fields, with no check.
 */
public final class DailyQuoteAlarmReceiver_MembersInjector {
    /**
     * Private, so the class is used only through its static methods.
     */
    private DailyQuoteAlarmReceiver_MembersInjector() {
    }

    /**
     * The method names differ from the fields they set: this one sets dailyNotificationManager,
     * and injectNotificationHelper sets dailyQuoteAlarmScheduler.
     */
    public static void injectDailyQuoteScheduler(DailyQuoteAlarmReceiver instance, DailyNotificationManager manager) {
        instance.dailyNotificationManager = manager;
    }

    public static void injectQuoteRepository(DailyQuoteAlarmReceiver instance, AppDataRepository repository) {
        instance.appDataRepository = repository;
    }

    public static void injectPremiumStatus(DailyQuoteAlarmReceiver instance, PremiumAccessManager premiumAccessManager) {
        instance.premiumAccessManager = premiumAccessManager;
    }

    /**
     * Writes the field named localPreference.
     */
    public static void injectPreferences(DailyQuoteAlarmReceiver instance, PrefsStore preferences) {
        instance.localPreference = preferences;
    }

    public static void injectNotificationHelper(DailyQuoteAlarmReceiver instance, DailyQuoteAlarmScheduler scheduler) {
        instance.dailyQuoteAlarmScheduler = scheduler;
    }
}
