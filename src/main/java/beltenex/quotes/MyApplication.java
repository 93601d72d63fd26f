/*
 * Sets up process-wide services when the app starts: crash reporting, a social-login client,
 * default preference values, the shared ApplicationPreferences instance, and, when the user's
 * settings ask for them, the quote-of-the-day alarm and notification ads. Activities reach the
 * preferences and client through the getters and cast the application context to this class.
 */
package beltenex.quotes;

import android.app.Application;
import android.os.Build;
import android.preference.PreferenceManager;

import com.Leadbolt.AdController;
import com.facebook.android.Facebook;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.annotation.ReportsCrashes;

/**
 * Crash reports carry only the listed fields, including stack trace and logcat.
 */
@ReportsCrashes(
		formKey = "YOUR_ACRA_FORM_KEY",
		customReportContent = { 
				ReportField.REPORT_ID,
				ReportField.APP_VERSION_CODE,
				ReportField.APP_VERSION_NAME,
				ReportField.PACKAGE_NAME,
				ReportField.FILE_PATH,
				ReportField.PHONE_MODEL,
				ReportField.BRAND,
				ReportField.PRODUCT,
				ReportField.ANDROID_VERSION,
				ReportField.STACK_TRACE,
				ReportField.LOGCAT,
				ReportField.DEVICE_ID })
public class MyApplication extends Application {
	private ApplicationPreferences mApplicationPreferences;
	private Facebook mFacebookClient;
	public static final String LEADBOLD_FS_AD1 = "YOUR_LEADBOLT_FULLSCREEN_ID";//Fullscreen inventory ID
	public static final String LEADBOLD_NB_AD1 = "YOUR_LEADBOLT_NOTIFICATION_ID";//Notification inventory ID
	public static final String APP_ID = "YOUR_FACEBOOK_APP_ID";//Used by FaceBook
	
	public void onCreate() {
		// Crash reporting is started before anything else in this method, so failures in the later
		// setup are reported too.
		ACRA.init(this);
        super.onCreate();
        mFacebookClient = new Facebook(APP_ID);
          
        // With false as the last argument, the XML defaults are written only if they have not been
        // applied before, so user changes survive later starts. This runs before
        // ApplicationPreferences is built so its reads see the defaults.
        PreferenceManager.setDefaultValues(this, R.xml.application_preferences, false);
        mApplicationPreferences = new ApplicationPreferences(this);
        
        // The alarm is scheduled on every app start while the setting is on.
        if ( mApplicationPreferences.shouldShowInNotifications() ) {//schedule the quote of the day alarm
        	CustomAlarmReceiver service = new CustomAlarmReceiver();
			service.initiateQodAlarm(this);
		}
        if ( mApplicationPreferences.showNotificationAds() ) {//if notification ads should be shown
        	// Notification ads need an SDK level above 4. On older devices the setting is switched
        	// off, so this branch is skipped on later starts.
        	if (Build.VERSION.SDK_INT > 4) {
				AdController myController2 = new AdController(this, LEADBOLD_NB_AD1);
				myController2.setAsynchTask(true);
				myController2.loadNotification();
			} else {//To avoid not supported versions switch the value
				mApplicationPreferences.setNotificationAds(false);
			}
		}
    }
	
	public Facebook getFacebookClient() {
        return mFacebookClient;
    }
	
	// Returns the one instance built in onCreate, which both activities shown here use for the ad
	// dialog counter.
	public ApplicationPreferences getApplicationPreferences() {
		return mApplicationPreferences;
	}
}
