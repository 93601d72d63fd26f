/*
 * Lets dependency-injection wiring set the activity's dispatchingAndroidInjector field from
 * outside the activity.
 */
package app.settings;

import androidx.fragment.app.Fragment;

import com.beltenex.quotes.ui.profile.ProfileActivity;

import dagger.android.DispatchingAndroidInjector;

/**
 * Injects the fragment injector into {@link ProfileActivity}.
 */
public final class ProfileActivityInjector {

    public static void setFragmentInjector(ProfileActivity activity, DispatchingAndroidInjector<Fragment> injector) {
        activity.dispatchingAndroidInjector = injector;
    }
}
