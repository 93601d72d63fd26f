/*
 * Writes an AdManager and a ViewModelProvider.Factory into a ZalveFenDetailActivity's fields, and
 * each call overwrites whatever value the field held before.
 */
package app.photodetail;

import androidx.lifecycle.ViewModelProvider;

import com.beltenex.quotes.photo.ui.details.ZalveFenDetailActivity;

import app.referral.AdManager;

public final class PhotoDetailInjector {
    public static void injectReporter(final ZalveFenDetailActivity activity, final AdManager adManager) {
        activity.adManager = adManager;
    }

    public static void injectLoader(final ZalveFenDetailActivity activity, final ViewModelProvider.Factory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }
}
