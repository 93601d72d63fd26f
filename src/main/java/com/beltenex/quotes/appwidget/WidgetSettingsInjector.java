package com.beltenex.quotes.appwidget;

import androidx.fragment.app.Fragment;

import app.license.PremiumAccessManager;
import app.prefs.PrefsStore;
import dagger.android.DispatchingAndroidInjector;

/**
 * Field injector for {@link WidgetSettingsActivity}, whose injected fields are package-private:
 * each method writes one of them, with no check.
 */
public final class WidgetSettingsInjector {
    private WidgetSettingsInjector() {
    }

    public static void injectFragmentDispatcher(WidgetSettingsActivity instance, DispatchingAndroidInjector<Fragment> fragmentInjector) {
        instance.fragmentInjector = fragmentInjector;
    }

    public static void injectRepository(WidgetSettingsActivity instance, PremiumAccessManager premiumChecker) {
        instance.premiumChecker = premiumChecker;
    }

    public static void injectPresenter(WidgetSettingsActivity instance, PrefsStore localPrefs) {
        instance.localPrefs = localPrefs;
    }
}
