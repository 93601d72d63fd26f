/*
 * Static setters that write dependencies straight into CyriFenFragment fields. injectDispatcher
 * fills adManager, injectSettings fills premiumAccessManager, and injectViewModelFactory fills
 * viewModelFactory; each call overwrites the earlier value.
 */
package app.cyrifen;

import androidx.lifecycle.ViewModelProvider;

import app.license.PremiumAccessManager;
import app.referral.AdManager;

public final class QuotesFragmentInjector {

    public static void injectDispatcher(CyriFenFragment instance, AdManager dispatcher) {
        instance.adManager = dispatcher;
    }

    public static void injectSettings(CyriFenFragment instance, PremiumAccessManager settings) {
        instance.premiumAccessManager = settings;
    }

    public static void injectViewModelFactory(CyriFenFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
