/*
 * Drives the splash screen through a fixed chain, with state going from loading to one success
 * SplashState. start stores the launch intent, applies notification and push settings, then opens
 * store.db. If the bundled database version changed, authors are reloaded before the My Quotes
 * migration; otherwise the migration check runs directly. Whether migration succeeds or fails,
 * finishSplash marks the app prepared, collects quote ids from the intent extras, and publishes
 * the onboarding and run flags.
 */
package com.beltenex.quotes.ui.splash;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.k;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.preference.PreferenceManager;

import com.beltenex.quotes.Resource;
import com.beltenex.quotes.database.CyriFenMigrationHelper;
import com.beltenex.quotes.database.StoreDatabaseHelper;
import com.beltenex.quotes.license.LicenseManager;
import com.beltenex.quotes.notification.DailyNotificationManager;
import com.beltenex.quotes.notification.DailyQuoteAlarmScheduler;
import com.beltenex.quotes.notification.DailyQuoteDownloadService;
import com.beltenex.quotes.repository.AppDataRepository;
import com.beltenex.quotes.repository.UserDataRepository;
import com.beltenex.quotes.repository.local.Author;
import com.beltenex.quotes.repository.local.preferences.LocalPreference;
import com.beltenex.quotes.settings.FirebaseService;

import d.d.b.e_2;

import java.util.List;

import beltenex.quotes.R;

@SuppressLint("StaticFieldLeak")
public final class SplashViewModel extends ViewModel {

	/**
	 * Set only to loading in start and to success in finishSplash, never to an error.
	 */
	private final k<Resource<SplashState>> state = new k();

	/**
	 * Null until start runs; finishSplash then passes null extras to getQuoteIds.
	 */
	private Intent intent;

	private final Context appContext;
	private final FirebaseService firebaseService;
	private final LicenseManager licenseManager;
	private final AppDataRepository appDataRepository;
	private final UserDataRepository userDataRepository;
	private final CyriFenMigrationHelper cyriFenMigrationHelper;
	private final LocalPreference localPreferences;

	private final DailyNotificationManager dailyNotificationManager;
	private final DailyQuoteAlarmScheduler dailyQuoteAlarmScheduler;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public final k<Resource<SplashState>> getState() {
		return state;
	}

	/**
	 * The intent is kept for finishSplash, which reads quote ids from its extras. The state stays
	 * loading until finishSplash runs.
	 */
	public final void start(Intent intent) {
		this.intent = intent;
		this.state.setValue(Resource.Companion.loading());
		applyStartupSettings();
		migrateDatabaseIfNeeded();
	}

	// private methods

	private final void applyStartupSettings() {

		// notifications settings
		DailyNotificationManager dailyNotificationManager = this.dailyNotificationManager;
		if (dailyNotificationManager.isDailyNotificationEnabled()) {
			dailyNotificationManager.refreshDailyNotification();
		}
		// A disabled flag schedules nothing and cancels nothing here. Push is different, since it
		// is explicitly unsubscribed when disabled.
		if (dailyNotificationManager.isNotificationsEnabled()) {
			this.dailyQuoteAlarmScheduler.scheduleNotifications();
		}
		if (dailyNotificationManager.isDailyQuoteEnabled()) {
			this.dailyQuoteAlarmScheduler.scheduleDailyQuote();
		}

		if (dailyNotificationManager.isPushEnabled()) {
			firebaseService.subscribeToPush();
		} else {
			firebaseService.unsubscribeFromPush();
		}
		firebaseService.initialize();
		// Below API 21 no download job is scheduled at all.
		if (Build.VERSION.SDK_INT >= 21) {
			DailyQuoteDownloadService.Companion.schedule(appContext);
		}
	}

	@SuppressLint("CheckResult")
	private final void migrateDatabaseIfNeeded() {
		StoreDatabaseHelper sqLiteAssetHelper = new StoreDatabaseHelper(appContext, "store.db", null, 16, userDataRepository, localPreferences);
		// The database is opened and closed at once before hasChangedVersion is read; only the
		// open is needed, not the handle.
		sqLiteAssetHelper.getWritableDatabase().close();
		Boolean hasChangedVersion = sqLiteAssetHelper.hasChangedVersion();
		// Both branches reach ensureCyriFenMigrated exactly once, either directly or from one of
		// the two authors callbacks.
		if (hasChangedVersion) {
			// the bundled database changed, reload the authors before continuing
			appDataRepository.loadAuthors().b(c.d.g.a_2.a())
					.a(c.d.a.b.a_2.a()).a((c.d.d.d_2) (new c.d.d.d_2<List<Author>>() {
				@Override
				public final void a(List<Author> authors) {
					// The My Quotes migration waits for the authors to load. If loading fails, it
					// is logged and the migration still runs.
					SplashViewModel.this.ensureCyriFenMigrated();
				}
			}), (c.d.d.d_2) (new c.d.d.d_2<Throwable>() {
				@Override
				public final void a(Throwable throwable) {
					// The error is logged first, then the chain continues just as on success.
					AuthorsMigrationErrorHandler.INSTANCE.a(throwable);
					SplashViewModel.this.ensureCyriFenMigrated();
				}
			}));
		} else {
			ensureCyriFenMigrated();
		}
	}

	private final void ensureCyriFenMigrated() {
		CyriFenMigrationHelper func = cyriFenMigrationHelper;
		if (!func.isMigrated()) {

			// Both callbacks end in finishSplash, so a failed migration still ends the splash
			// after logging.
			func.migrate()
					.b(c.d.g.a_2.a())
					.a(c.d.a.b.a_2.a()).a((c.d.d.a_2) (new c.d.d.a_2() {
						@Override
						public final void a() {
							SplashViewModel.this.finishSplash();
						}
					}), (c.d.d.d_2) (new c.d.d.d_2<Throwable>() {
						@Override
						public final void a(Throwable throwable) {
							CyriFenMigrationErrorHandler.INSTANCE.a(throwable);
							SplashViewModel.this.finishSplash();
						}
					}));

			// Called right after subscribing, not from the callbacks. With readAgain set to true,
			// defaults from profile_settings are applied again, but existing values are never
			// overwritten.
			PreferenceManager.setDefaultValues(appContext, R.xml.profile_settings, true);
		} else {

			// readAgain false applies defaults only if they have not been applied before;
			// finishSplash then runs synchronously.
			PreferenceManager.setDefaultValues(appContext, R.xml.profile_settings, false);
			finishSplash();
		}
	}

	private final void finishSplash() {
		localPreferences.setBoolean("key_app_is_prepared-v5", true);
		Intent currentIntent = this.intent;
		List newQuotes = this.firebaseService.getQuoteIds(currentIntent != null ? currentIntent.getExtras() : null);
		boolean shouldPresentOnboarding = !localPreferences.getBoolean("key_already_presented_onboarding");
		// This reads the key without the -v5 suffix, so the write above leaves shouldRunApp
		// unchanged.
		boolean shouldRunApp = !localPreferences.getBoolean("key_app_is_prepared");
		SplashState splashState = new SplashState(true, newQuotes, false, null, shouldPresentOnboarding, shouldRunApp, 12, null);
		this.state.setValue(Resource.Companion.success(splashState));
	}

	// public methods

	public final void markOnboardingPresented() {
		// After this, the next finishSplash yields shouldPresentOnboarding false.
		this.localPreferences.setBoolean("key_already_presented_onboarding", true);
	}

	// Init

	public SplashViewModel(Context context, CyriFenMigrationHelper cyriFenMigrationHelper, UserDataRepository userDataRepository, LocalPreference localPreference, FirebaseService firebaseService, LicenseManager licenseManager, DailyNotificationManager dailyNotificationManager, DailyQuoteAlarmScheduler dailyQuoteAlarmScheduler, AppDataRepository appDataRepository) {
		// Only stores the dependencies; no work happens until start is called.
		this.appContext = context;
		this.cyriFenMigrationHelper = cyriFenMigrationHelper;
		this.userDataRepository = userDataRepository;
		this.localPreferences = localPreference;
		this.firebaseService = firebaseService;
		this.licenseManager = licenseManager;
		this.dailyNotificationManager = dailyNotificationManager;
		this.dailyQuoteAlarmScheduler = dailyQuoteAlarmScheduler;
		this.appDataRepository = appDataRepository;
	}

	public static final Companion companion = new Companion((e_2)null);

	public static final class Companion {
		private Companion() {
		}

		public Companion(e_2 defaultConstructorMarker) {
			this();
		}
	}

	private final LicenseManager.Callbacks.LicenseListener licenseListener = (LicenseManager.Callbacks.LicenseListener)(new LicenseManager.Callbacks.LicenseListener() {
	});

}
