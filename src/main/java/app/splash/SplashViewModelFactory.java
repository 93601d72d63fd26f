/*
 * Supplies SplashViewModel through the Provider interface. The constructor and create() only store
 * ten providers; get() reads each of them once and passes the values on in a fixed order. Which
 * instance a provider returns, shared or new, is up to that provider, so this class says nothing
 * about lifetimes.
 */
package app.splash;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;

import javax.inject.Provider;

import app.daily.DailyNotificationManager;
import app.daily.DailyQuoteAlarmScheduler;
import app.license.LicenseConstants;
import app.prefs.PrefsStore;
import app.quotes.AppDataRepository;
import app.quotes.UserQuoteRepository;
import app.referral.NotificationSubscriptions;
import quotes.legacy.LegacyQuoteMigrator;

/**
 * Builds a new SplashViewModel on every get(), reading each provider again; nothing is cached.
 */
public final class SplashViewModelFactory implements Provider<SplashViewModel> {
    private final Provider<Context> contextProvider;
    /**
     * Several field names differ from the types they hold: migrationHelperProvider supplies a
     * LegacyQuoteMigrator, firebaseServiceProvider a NotificationSubscriptions and
     * licenseManagerProvider a LicenseConstants.
     */
    private final Provider<LegacyQuoteMigrator> migrationHelperProvider;
    private final Provider<UserQuoteRepository> userDataRepositoryProvider;
    private final Provider<PrefsStore> localPreferenceProvider;
    private final Provider<NotificationSubscriptions> firebaseServiceProvider;
    private final Provider<FirebaseAuth> authProvider;
    private final Provider<LicenseConstants> licenseManagerProvider;
    private final Provider<DailyNotificationManager> dailyNotificationManagerProvider;
    private final Provider<DailyQuoteAlarmScheduler> dailyQuoteAlarmSchedulerProvider;
    private final Provider<AppDataRepository> appDataRepositoryProvider;

    /**
     * The parameters stay in the same order as the fields and as the SplashViewModel constructor,
     * which keeps get() easy to check against it.
     */
    public SplashViewModelFactory(Provider<Context> contextProvider,
            Provider<LegacyQuoteMigrator> migrationHelperProvider,
            Provider<UserQuoteRepository> userDataRepositoryProvider,
            Provider<PrefsStore> localPreferenceProvider,
            Provider<NotificationSubscriptions> firebaseServiceProvider,
            Provider<FirebaseAuth> authProvider,
            Provider<LicenseConstants> licenseManagerProvider,
            Provider<DailyNotificationManager> dailyNotificationManagerProvider,
            Provider<DailyQuoteAlarmScheduler> dailyQuoteAlarmSchedulerProvider,
            Provider<AppDataRepository> appDataRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.migrationHelperProvider = migrationHelperProvider;
        this.userDataRepositoryProvider = userDataRepositoryProvider;
        this.localPreferenceProvider = localPreferenceProvider;
        this.firebaseServiceProvider = firebaseServiceProvider;
        this.authProvider = authProvider;
        this.licenseManagerProvider = licenseManagerProvider;
        this.dailyNotificationManagerProvider = dailyNotificationManagerProvider;
        this.dailyQuoteAlarmSchedulerProvider = dailyQuoteAlarmSchedulerProvider;
        this.appDataRepositoryProvider = appDataRepositoryProvider;
    }

    /**
     * Static factory with exactly the constructor's arguments in the same order; it adds nothing
     * else.
     */
    public static SplashViewModelFactory create(Provider<Context> contextProvider,
            Provider<LegacyQuoteMigrator> migrationHelperProvider,
            Provider<UserQuoteRepository> userDataRepositoryProvider,
            Provider<PrefsStore> localPreferenceProvider,
            Provider<NotificationSubscriptions> firebaseServiceProvider,
            Provider<FirebaseAuth> authProvider,
            Provider<LicenseConstants> licenseManagerProvider,
            Provider<DailyNotificationManager> dailyNotificationManagerProvider,
            Provider<DailyQuoteAlarmScheduler> dailyQuoteAlarmSchedulerProvider,
            Provider<AppDataRepository> appDataRepositoryProvider) {
        return new SplashViewModelFactory(contextProvider, migrationHelperProvider, userDataRepositoryProvider,
                localPreferenceProvider, firebaseServiceProvider, authProvider, licenseManagerProvider,
                dailyNotificationManagerProvider, dailyQuoteAlarmSchedulerProvider, appDataRepositoryProvider);
    }

    @Override
    public SplashViewModel get() {
        // The arguments are passed by position, so this order must match the SplashViewModel
        // constructor. The two repositories are different types, so swapping those two would not
        // compile, but moving any argument still means changing both places. Each call reads all
        // ten providers again, and two calls give two separate view models.
        return new SplashViewModel(contextProvider.get(), migrationHelperProvider.get(),
                userDataRepositoryProvider.get(), localPreferenceProvider.get(), firebaseServiceProvider.get(),
                authProvider.get(), licenseManagerProvider.get(), dailyNotificationManagerProvider.get(),
                dailyQuoteAlarmSchedulerProvider.get(), appDataRepositoryProvider.get());
    }
}
