/*
 * Injects CategoryQuotesFragment's dependencies by writing its fields directly: the view-model
 * factory, and an AdManager stored in adManager.
 */
package app.browse;

import androidx.lifecycle.ViewModelProvider;
import app.referral.AdManager;

public final class QuotesFragmentInjector {
    public static void injectViewModelFactory(CategoryQuotesFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectPreferences(CategoryQuotesFragment instance, AdManager preferences) {
        instance.adManager = preferences;
    }
}
