/*
 * Static setters that write injected dependencies directly into MainActivity's fields, with no
 * checks.
 */
package app.quotes.home;

import androidx.fragment.app.Fragment;

import com.beltenex.quotes.ui.MainActivity;

import app.quotes2.AnalyticsLogger;
import app.referral.EnglishLocale;

import dagger.android.DispatchingAndroidInjector;

/**
 * Field injector for {@link com.beltenex.quotes.ui.MainActivity}.
 */
public final class MainActivityFieldSetter {
    /**
     * Stores the AnalyticsLogger in the activity's analyticsLogger field.
     */
    public static void setNavigator(MainActivity obj, AnalyticsLogger f) { obj.analyticsLogger = f; }
    /**
     * Sets the DispatchingAndroidInjector that the activity holds for fragments.
     */
    public static void setFragmentHost(MainActivity obj, DispatchingAndroidInjector<Fragment> f) { obj.dispatchingAndroidInjector = f; }
    /**
     * Stores the EnglishLocale in the englishLocale field.
     */
    public static void setSessionState(MainActivity obj, EnglishLocale f) { obj.englishLocale = f; }
}
