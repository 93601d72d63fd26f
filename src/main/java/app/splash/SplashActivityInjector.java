/*
 * Assigns the fragment injector and the ViewModel factory straight into a SplashActivity's fields,
 * so the activity receives both from outside; each call overwrites the previous value.
 */
package app.splash;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.beltenex.quotes.ui.splash.SplashActivity;

import dagger.android.DispatchingAndroidInjector;

public final class SplashActivityInjector {

    public static void setFragmentInjector(SplashActivity activity,
            DispatchingAndroidInjector<Fragment> fragmentInjector) {
        activity.dispatchingAndroidInjector = fragmentInjector;
    }

    public static void setViewModelFactory(SplashActivity activity, ViewModelProvider.Factory factory) {
        activity.viewModelFactory = factory;
    }
}
