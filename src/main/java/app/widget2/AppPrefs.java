/*
 * Static helpers that read the app's default SharedPreferences through the context held by BQApp,
 * including a prepared flag that reads as false until stored.
 */
package app.widget2;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.beltenex.quotes.BQApp;

public class AppPrefs {
  public static SharedPreferences getDefaultPreferences() {
    return PreferenceManager.getDefaultSharedPreferences(BQApp.Companion.getContext());
  }

  public static boolean isAppPrepared() {
    return getDefaultPreferences().getBoolean("key_app_is_prepared-v5", false);
  }
}
