/*
 * Publishes the profile screen state (the current FirebaseAuth user plus the daily-notification
 * flag) as a success Resource in uiState, and passes reminder toggles to the alarm scheduler. The
 * constructor subscribes to AuthState events. On SIGNED_IN, user data is migrated first and the
 * state is published only when that completes; any other state publishes at once. refresh
 * republishes the same model on demand. A migration error is only logged, so uiState keeps its
 * previous value.
 */
package com.beltenex.quotes.ui.profile;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.k;

import com.google.firebase.auth.FirebaseAuth;
import com.beltenex.quotes.Resource;
import com.beltenex.quotes.notification.DailyNotificationManager;
import com.beltenex.quotes.notification.DailyQuoteAlarmScheduler;
import com.beltenex.quotes.repository.UserDataRepository;
import com.beltenex.quotes.settings.AuthState;
import com.beltenex.quotes.ui.profile.model.ProfileUiModel;

import g.f_2;

public final class ProfileViewModel extends ViewModel {

	private final k<Resource<ProfileUiModel>> uiState = new k();

	private FirebaseAuth auth = FirebaseAuth.getInstance();

	private final DailyNotificationManager dailyNotificationManager;
	private final DailyQuoteAlarmScheduler dailyQuoteAlarmScheduler;

	public final k<Resource<ProfileUiModel>> getUiState() {
		return uiState;
	}

	public final FirebaseAuth getAuth() {
		return auth;
	}

	// public methods

	public final void refresh() {
		// Always publishes success, with no loading step, using the flag read right now rather
		// than the one captured by the AuthState callback.
		uiState.setValue(Resource.Companion.success(new ProfileUiModel(auth.a(), dailyNotificationManager.isDailyNotificationEnabled())));
	}

	public final void onReminderChanged(boolean enabled) {
	}

	/**
	 * Only schedules or cancels alarms; it neither stores the preference nor republishes uiState.
	 */
	public final void setNotificationsEnabled(boolean dailyNotificationEnabled) {
		if (dailyNotificationEnabled) {
			dailyQuoteAlarmScheduler.scheduleNotifications();
		} else {
			dailyQuoteAlarmScheduler.cancelNotifications();
		}
	}

	public final void setDailyQuoteEnabled(boolean dailyQuoteEnabled) {
		if (dailyQuoteEnabled) {
			dailyQuoteAlarmScheduler.scheduleDailyQuote();
		} else {
			dailyQuoteAlarmScheduler.cancelDailyQuote();
		}
	}

	// Lifecycle methods

	@Override
	protected void onCleared() {
		com.c.a.a_2.a_5.b(this);
		super.onCleared();
	}

	public ProfileViewModel(UserDataRepository userDataRepository, DailyNotificationManager dailyNotificationManager, DailyQuoteAlarmScheduler dailyQuoteAlarmScheduler) {

		g.b_2 bool = com.c.a.a_2.a_5.a().b(AuthState.class);
		f_2 subscription = bool.a((g.b.b_2) (new g.b.b_2<AuthState>() {
			@Override
			public final void a(AuthState action) {
				// The callback uses the constructor parameters, because the fields are assigned
				// only after this subscription is made. The flag is read once per event, so a
				// toggle during migration is not reflected.
				boolean dailyNotificationsEnabled = dailyNotificationManager.isDailyNotificationEnabled();
				// Only SIGNED_IN waits for migrateUserData; every other AuthState value falls to
				// the immediate publish below.
				if (action == AuthState.SIGNED_IN) {
					UserDataRepository repo = userDataRepository;
					// migrate the signed-in user's data before publishing the profile
					repo.migrateUserData().b(c.d.g.a_2.a()).a(c.d.a.b.a_2.a()).a((c.d.d.a_2) (new c.d.d.a_2() {
						@Override
						public final void a() {
							// Runs after the migration completes, and reads the user again through
							// getAuth() at that moment.
							ProfileViewModel.this.getUiState().setValue(Resource.Companion.success(new ProfileUiModel(getAuth().a(), dailyNotificationsEnabled)));
						}
					}), (c.d.d.d_2) ProfileMigrationErrorHandler.INSTANCE);
				} else {
					uiState.setValue(Resource.Companion.success(new ProfileUiModel(getAuth().a(), dailyNotificationsEnabled)));
				}
			}
		}));
		// The subscription is handed over together with this view model, which onCleared later
		// passes back before the superclass clears.
		com.c.a.b_2.a(subscription, this);
		this.dailyNotificationManager = dailyNotificationManager;
		this.dailyQuoteAlarmScheduler = dailyQuoteAlarmScheduler;
	}
}
