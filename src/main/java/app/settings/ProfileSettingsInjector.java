/*
 * Sets the three dependencies on ProfileSettingsFragment's public fields from outside the
 * fragment. All of them must be set before the fragment's view is created, because its getters
 * throw on an unset field, and onViewCreated reads the theme manager and view-model factory.
 */
package app.settings;

import androidx.lifecycle.ViewModelProvider;

import app.license.PremiumAccessManager;
import app.referral.ThemeManager;

/**
 * Injects dependencies into {@link ProfileSettingsFragment}.
 */
public final class ProfileSettingsInjector {

    public static void setViewModelFactory(ProfileSettingsFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }

    public static void setPremiumAccessManager(ProfileSettingsFragment fragment, PremiumAccessManager premiumAccessManager) {
        fragment.premiumAccessManager = premiumAccessManager;
    }

    public static void setThemeManager(ProfileSettingsFragment fragment, ThemeManager themeManager) {
        fragment.themeManager = themeManager;
    }
}
