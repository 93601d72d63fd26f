/*
 * Holds the settings screen's profile state and forwards its notification toggles to the alarm
 * scheduler. Sign-in results arrive from the shared bus through an observer built in init, which
 * calls onAuthEvent. That path and refreshProfile both publish a success Resource built from the
 * current Firebase user and whether notification channels are supported. onCleared unregisters
 * this instance from the bus. Sign-out runs as a coroutine that awaits the Google sign-out before
 * ending the Firebase session.
 */
package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bus.Bus
import app.bus.BusUtils
import app.daily.DailyNotificationManager
import app.daily.DailyQuoteAlarmScheduler
import app.profile.ProfileState
import app.quotes2.Resource
import app.referral.SignInResult
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class ProfileViewModel(
    private val googleSignInClient: GoogleSignInClient,
    private val auth: FirebaseAuth,
    private val dailyNotificationManager: DailyNotificationManager,
    private val dailyQuoteAlarmScheduler: DailyQuoteAlarmScheduler
) : ViewModel() {
    /**
     * Observed by the view. Every write uses setValue, so each one must happen on the main thread.
     */
    val profileState = MutableLiveData<Resource<ProfileState>>()

    init {
        val observable = Bus.bus
            .ofType(SignInResult::class.java)
        val disposable = observable
            .subscribe(ProfileViewModelObserver(this))
        // The subscription is registered against this instance, which is the same key onCleared
        // passes to Bus.unregister.
        BusUtils.register(disposable, this)
    }

    override fun onCleared() {
        Bus.unregister(this)
        super.onCleared()
    }

    fun onAuthEvent(event: SignInResult) {
        emitProfileState(event)
    }

    private fun emitProfileState(event: SignInResult) {
        // Read once, so the published state carries the channel support value from the moment the
        // event was handled.
        val supportsChannels = dailyNotificationManager.supportsChannels
        if (event == SignInResult.SIGNED_IN) {
            profileState.setValue(Resource.Companion.success(
                ProfileState(
                    auth.currentUser,
                    supportsChannels
                )
            ))
        } else {
            profileState.setValue(Resource.Companion.success(
                ProfileState(
                    auth.currentUser,
                    supportsChannels
                )
            ))
        }
    }

    fun refreshProfile() {
        profileState.setValue(
            Resource.Companion.success(
                ProfileState(
                    auth.currentUser,
                    dailyNotificationManager.supportsChannels
                )
            )
        )
    }

    /**
     * Checked schedules the evening alarm and unchecked cancels it. The morning alarm is handled
     * separately by onDailyNotificationChanged.
     */
    fun onDailyQuoteChanged(isChecked: Boolean) {
        if (isChecked) dailyQuoteAlarmScheduler.scheduleEveningAlarm() else dailyQuoteAlarmScheduler.cancelEveningAlarm()
    }

    fun onSettingChanged(isChecked: Boolean) {}

    /**
     * Checked schedules the morning alarm and unchecked cancels it.
     */
    fun onDailyNotificationChanged(isChecked: Boolean) {
        if (isChecked) dailyQuoteAlarmScheduler.scheduleMorningAlarm() else dailyQuoteAlarmScheduler.cancelMorningAlarm()
    }

    fun signOut() {
        // Runs in viewModelScope, so it is cancelled when the ViewModel is cleared. A new profile
        // state is emitted only when the Google sign-out fails.
        viewModelScope.launch {
            // If the Google sign-out fails, the local session is still ended.
            try {
                googleSignInClient
                    .signOut()
                    .await()
                // Reached only after the Google sign-out task completes. A failure of the Firebase
                // sign-out is swallowed here.
                try {
                    auth.signOut()
                } catch (e: Exception) {
                }
            } catch (e: Exception) {
                try {
                    auth.signOut()
                } catch (e: Exception) {
                }
                refreshProfile()
            }
        }
    }
}
