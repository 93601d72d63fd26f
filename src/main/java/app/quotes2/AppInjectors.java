/*
 * Static setters that write injected dependencies into fields of a BQApp instance: three
 * dispatching injectors for activities, broadcast receivers and services, and objects for billing,
 * preferences, country lookup, referrals, user data and theming. Each setter only assigns, so a
 * caller must run them on the instance before the app reads those fields. Calling one again
 * replaces the earlier value.
 */
package app.quotes2;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;

import com.beltenex.quotes.BQApp;

import app.prefs.PrefsStore;
import app.referral.CountryLocator;
import app.referral.ReferralManager;
import app.referral.ThemeManager;
import app.referral.UserDataSync;
import dagger.android.DispatchingAndroidInjector;
import app.license.BillingManager;

/** Field injector for {@link BQApp}. */
public final class AppInjectors {
  public static void setActivityInjector(
      BQApp instance, DispatchingAndroidInjector<Activity> injector) {
    instance.activityInjector = injector;
  }

  public static void setReceiverInjector(
      BQApp instance, DispatchingAndroidInjector<BroadcastReceiver> injector) {
    instance.dispatchingBroadcastReceiver = injector;
  }

  public static void setServiceInjector(
      BQApp instance, DispatchingAndroidInjector<Service> injector) {
    instance.dispatchingServiceInjector = injector;
  }

  public static void setIapBilling(BQApp instance, BillingManager billingManager) {
    instance.iapBilling = billingManager;
  }

  /**
   * The PrefsStore passed in is stored in the field named consentManager.
   */
  public static void setConsentManager(BQApp instance, PrefsStore prefsStore) {
    instance.consentManager = prefsStore;
  }

  public static void setLocationManager(BQApp instance, CountryLocator locationManager) {
    instance.locationManager = locationManager;
  }

  public static void setReferralManager(BQApp instance, ReferralManager referralManager) {
    instance.referralManager = referralManager;
  }

  public static void setSavedUserDataMigrator(BQApp instance, UserDataSync userDataMigrator) {
    instance.savedUserDataMigrator = userDataMigrator;
  }

  /**
   * The ThemeManager passed in is stored in the field named appConfig.
   */
  public static void setAppConfig(BQApp instance, ThemeManager appConfig) {
    instance.appConfig = appConfig;
  }
}
