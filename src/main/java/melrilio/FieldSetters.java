/*
 * Static helpers that set a NorteVanFragment's adManager, themeManager and viewModelFactory fields
 * from outside the fragment, each by a direct field assignment with no checks.
 */
package melrilio;

import androidx.lifecycle.ViewModelProvider;

import app.referral.AdManager;
import app.referral.ThemeManager;

public final class FieldSetters {
    public static void setAdManager(NorteVanFragment fragment, AdManager adManager) {
        fragment.adManager = adManager;
    }

    public static void setThemeManager(NorteVanFragment fragment, ThemeManager themeManager) {
        fragment.themeManager = themeManager;
    }

    public static void setViewModelFactory(NorteVanFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
