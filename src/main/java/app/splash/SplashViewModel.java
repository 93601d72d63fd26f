/*
 * Drives launch preparation through a chain of steps that ends in one published value. start
 * stores the intent, publishes a loading Resource, sets up alarms and topic subscriptions, then
 * opens the bundled database to see whether its version changed. On a change, authors are loaded
 * off the main thread first. Either result of that load, and the unchanged case, lead to
 * migrateAndLoad, which runs the My Quotes migration when needed. Completion or failure of the
 * migration, or an already migrated state, ends in loadInitialData, which posts a success Resource
 * for the activity to observe.
 */
package app.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.preference.PreferenceManager;

import app.daily.DailyNotificationManager;
import app.daily.DailyQuoteAlarmScheduler;
import app.license.LicenseConstants;
import app.prefs.PrefsStore;
import app.quotes.AppDataRepository;
import app.quotes.UserQuoteRepository;
import app.quotes2.Resource;
import app.referral.CrashLogger;
import app.referral.NotificationSubscriptions;

import com.google.firebase.auth.FirebaseAuth;
import com.beltenex.quotes.notification.DailyQuoteDownloadService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import quotes.legacy.LegacyQuoteMigrator;
import quotes.legacy.SqLiteAssetHelper;

import beltenex.quotes.R;

import java.util.List;

/**
 * Prepares the app on launch: migrates the local database and My Quotes, schedules
 * the daily tasks and publishes the splash screen state.
 */
public final class SplashViewModel extends ViewModel {
    public static final Companion Companion = new Companion();
    /**
     * Key stored as true each time loadInitialData runs.
     */
    private static final String PREF_IS_PREPARED = "key_app_is_prepared-v5";
    /**
     * Set by start and read later by loadInitialData to extract quote ids, so start must run
     * before the rest of the chain.
     */
    private Intent intent;
    private final Context context;
    private final LegacyQuoteMigrator migrationHelper;
    private final UserQuoteRepository userDataRepository;
    private final PrefsStore localPreference;
    private final NotificationSubscriptions firebaseService;
    private final FirebaseAuth auth;
    private final LicenseConstants licenseManager;
    private final DailyNotificationManager dailyNotificationManager;
    private final DailyQuoteAlarmScheduler dailyQuoteAlarmScheduler;
    private final AppDataRepository appDataRepository;
    private final MutableLiveData<Resource<SplashViewData>> viewDataLiveData;
    private final Handler handler;
    private final LicenseConstants.LicenseConstantsHolder.Listener licenseCallback;

    public SplashViewModel(Context context, LegacyQuoteMigrator cyriFenMigrationHelper,
            UserQuoteRepository userDataRepository, PrefsStore localPreference,
            NotificationSubscriptions firebaseService, FirebaseAuth auth, LicenseConstants licenseManager,
            DailyNotificationManager dailyNotificationManager, DailyQuoteAlarmScheduler dailyQuoteAlarmScheduler,
            AppDataRepository appDataRepository) {
        super();
        this.context = context;
        this.migrationHelper = cyriFenMigrationHelper;
        this.userDataRepository = userDataRepository;
        this.localPreference = localPreference;
        this.firebaseService = firebaseService;
        this.auth = auth;
        this.licenseManager = licenseManager;
        this.dailyNotificationManager = dailyNotificationManager;
        this.dailyQuoteAlarmScheduler = dailyQuoteAlarmScheduler;
        this.appDataRepository = appDataRepository;
        this.viewDataLiveData = new MutableLiveData<>();
        this.handler = new Handler(Looper.getMainLooper());
        this.licenseCallback = new LicenseConstants.LicenseConstantsHolder.Listener() {};
    }

    /**
     * A migration error does not stop launch: after logging, the screen gets the same success data
     * as after a completed migration.
     */
    public static void dispatchMigrationError(SplashViewModel viewModel, Throwable error) {
        onMigrationError(error);
        viewModel.loadInitialData();
    }

    public static void dispatchAuthorsLoaded(SplashViewModel viewModel, List<?> authors) {
        onAuthorsLoaded(viewModel, authors);
    }

    public static void dispatchCyriFenMigrated(SplashViewModel viewModel) {
        onCyriFenMigrated(viewModel);
    }

    /**
     * A failed authors load is logged and then handled like a successful one; both continue with
     * migrateAndLoad.
     */
    public static void dispatchAuthorsError(SplashViewModel viewModel, Throwable error) {
        onAuthorsError(error);
        viewModel.migrateAndLoad();
    }

    /**
     * Check if app version changed.
     */
    private void checkVersionChanged() {
        // The writable database is opened and closed at once, before hasChangedVersion is read, so
        // the check follows this open.
        SqLiteAssetHelper sqLiteAssetHelper = new SqLiteAssetHelper(context, "store.db", null, 19,
                userDataRepository, localPreference);
        sqLiteAssetHelper.getWritableDatabase().close();
        Boolean hasChangedVersion = sqLiteAssetHelper.hasChangedVersion();
        if (hasChangedVersion) {
            // The author list itself is not used; waiting for it only delays migrateAndLoad until
            // the load ends. The load runs on the io scheduler and its callbacks on the main
            // thread, so the later LiveData.setValue happens on the main thread.
            appDataRepository.getAllAuthors()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SplashMigrationConsumer(this), new SplashAuthorsErrorConsumer(this));
        } else {
            migrateAndLoad();
        }
    }

    /**
     * The list is ignored; only the fact that the load finished matters.
     */
    private static void onAuthorsLoaded(SplashViewModel viewModel, List<?> authors) {
        viewModel.migrateAndLoad();
    }

    private static void onAuthorsError(Throwable error) {
        // Only logged here. The caller then continues with migrateAndLoad.
        CrashLogger.logDebugAndRecord$default(CrashLogger.INSTANCE, "SplashViewModel", "Failed getting authors (migration)",
                error, null, 8, null);
    }

    private void loadInitialData() {
        localPreference.writeBoolean(PREF_IS_PREPARED, true);
        NotificationSubscriptions firebaseService = this.firebaseService;
        Intent intent = this.intent;
        // Quote ids come from the launch intent's extras; with no intent, null is passed to
        // parseQuoteIds.
        List<Long> quoteIds = firebaseService.parseQuoteIds(intent != null ? intent.getExtras() : null);
        // Onboarding is shown until markOnboardingPresented has stored its key as true.
        boolean showOnboarding = !localPreference.readBoolean("key_already_presented_onboarding");
        // Read from key_app_is_prepared, which is a different key from PREF_IS_PREPARED written
        // above.
        boolean isNewUser = !localPreference.readBoolean("key_app_is_prepared");
        SplashViewData viewData = new SplashViewData(true, quoteIds, false, null, showOnboarding, isNewUser);
        // setValue must run on the main thread; every path here starts in start or in a callback
        // observed on the main thread.
        viewDataLiveData.setValue(Resource.Companion.success(viewData));
    }

    /**
     * Schedule daily quotes, if needed.
     */
    private void scheduleDailyTasks() {
        // The push subscription is set to match the setting on every launch, and the one-time
        // weekly_quotes unsubscribe always follows.
        if (dailyNotificationManager.getSupportsChannels()) {
            dailyNotificationManager.createChannels();
        }
        if (dailyNotificationManager.isMorningEnabled()) {
            dailyQuoteAlarmScheduler.scheduleMorningAlarm();
        }
        if (dailyNotificationManager.isEveningEnabled()) {
            dailyQuoteAlarmScheduler.scheduleEveningAlarm();
        }
        if (dailyNotificationManager.isOtherEnabled()) {
            firebaseService.subscribeGeneral();
        } else {
            firebaseService.unsubscribeGeneral();
        }
        firebaseService.unsubscribeLegacyWeekly();
        // The background download job is scheduled only on API 21 or higher; older devices skip
        // it.
        if (Build.VERSION.SDK_INT >= 21) {
            DailyQuoteDownloadService.Companion.schedule(context);
        }
    }

    private void migrateAndLoad() {
        // When migration is needed it runs asynchronously, and both of its callbacks end in
        // loadInitialData. Preference defaults are applied meanwhile with readAgain true, so the
        // defaults XML is read again even if it was read before; existing values are kept.
        if (!migrationHelper.isMigrated()) {
            migrationHelper.migrateCompletable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SplashPreparedAction(this), new SplashMigrationErrorConsumer(this));
            PreferenceManager.setDefaultValues(context, R.xml.profile_settings, true);
        } else {
            // With readAgain false, the defaults are applied only if they have never been applied
            // before.
            PreferenceManager.setDefaultValues(context, R.xml.profile_settings, false);
            loadInitialData();
        }
    }

    private static void onCyriFenMigrated(SplashViewModel viewModel) {
        viewModel.loadInitialData();
    }

    private static void onMigrationError(Throwable error) {
        // Only logged here. The caller then continues with loadInitialData.
        CrashLogger.logDebugAndRecord$default(CrashLogger.INSTANCE, "SplashViewModel", "Failed migrating My Quotes",
                error, null, 8, null);
    }

    public final MutableLiveData<Resource<SplashViewData>> getResultLiveData() {
        return viewDataLiveData;
    }

    /**
     * True when Firebase Auth has a signed-in user at the moment of the call.
     */
    public final boolean hasFirebaseUser() {
        return auth.getCurrentUser() != null;
    }

    public final void markOnboardingPresented() {
        localPreference.writeBoolean("key_already_presented_onboarding", true);
    }

    /**
     * Loading is published before any work so observers see it first; daily tasks are set up
     * synchronously before the version check starts.
     */
    public final void start(Intent intent) {
        this.intent = intent;
        viewDataLiveData.setValue(Resource.Companion.loading());
        scheduleDailyTasks();
        checkVersionChanged();
    }

    public static final class Companion {

        private Companion() {
        }
    }
}
