/*
 * A Dagger-injected activity that places ProfileSettingsFragment in its container once and gives
 * attached fragments the injector they need. onCreate applies the style overlay first, then runs
 * the base setup, then sets the content view.
 */
package com.beltenex.quotes.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.settings.ProfileSettingsFragment;

import com.beltenex.quotes.ui.BaseActivity;

import javax.inject.Inject;

import beltenex.quotes.R;

import kotlin.jvm.internal.Intrinsics;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import dagger.android.support.HasSupportFragmentInjector;

/**
 * Hosts the profile settings fragment.
 */
public final class ProfileActivity extends BaseActivity implements HasSupportFragmentInjector {

    public static final Companion Companion = new Companion();

    /**
     * Set by injection; supportFragmentInjector returns it so that fragments attached here can be
     * injected.
     */
    @Inject
    public DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector;

    /**
     * Throws Kotlin's uninitialized-property exception if injection has not run; the trailing
     * return is never reached.
     */
    public final DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjector() {
        DispatchingAndroidInjector<Fragment> injector = dispatchingAndroidInjector;
        if (injector != null) {
            return injector;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dispatchingAndroidInjector");
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The settings fragment's layout holds the profile header and the sign-out button. Applied
        // before super.onCreate, which restores the fragment after a recreate (theme change).
        getTheme().applyStyle(R.style.App_ProfileSettingsOverlay, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        // After a recreate the fragment manager restores the existing fragment, and adding it
        // again would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainerView, new ProfileSettingsFragment())
                    .commit();
        }
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return getDispatchingAndroidInjector();
    }

    /**
     * Static form of Companion.createIntent for Kotlin callers.
     */
    public static Intent createIntent(Context context) {
        // Delegates to the Companion, so both entry points build the same intent.
        return Companion.createIntent(context);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Creates launch intent.
         */
        public final Intent createIntent(Context context) {
            return new Intent(context, ProfileActivity.class);
        }
    }
}
