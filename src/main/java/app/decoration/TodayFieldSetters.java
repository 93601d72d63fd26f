/*
 * Static injection helpers, each assigning one passed dependency straight to a TodayFragment field
 * without checks; the field written is the one in each body, so setTheme fills adManager and
 * setBackgroundListener fills viewModelFactory.
 */
package app.decoration;

import androidx.lifecycle.ViewModelProvider;

import app.referral.AdManager;
import app.referral.ThemeManager;

public final class TodayFieldSetters {
  public static void setTheme(TodayFragment todayFragment, AdManager adManager) {
    todayFragment.adManager = adManager;
  }

  public static void setThemeManager(TodayFragment todayFragment, ThemeManager themeManager) {
    todayFragment.themeManager = themeManager;
  }

  public static void setBackgroundListener(
      TodayFragment todayFragment, ViewModelProvider.Factory factory) {
    todayFragment.viewModelFactory = factory;
  }
}
