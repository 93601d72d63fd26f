/*
 * Sets the injected fields of a QuoteDetailsActivity, with one static setter per field: the
 * fragment injector and the AdManager; each call simply overwrites its field.
 */
package app.quotes.details;

import androidx.fragment.app.Fragment;
import dagger.android.DispatchingAndroidInjector;

import app.referral.AdManager;
import com.beltenex.quotes.ui.details.QuoteDetailsActivity;

public final class QuoteDetailsActivityInjector {

    public static void setSupportFragmentInjector(QuoteDetailsActivity activity, DispatchingAndroidInjector<Fragment> fragmentInjector) {
        activity.fragmentInjector = fragmentInjector;
    }

    public static void setAndroidInjector(QuoteDetailsActivity activity, AdManager adManager) {
        activity.adManager = adManager;
    }
}
