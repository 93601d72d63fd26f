/*
 * Activity that shows the auth layout with a themed status bar, and hands its fragments the
 * injected dispatcher when they ask for injection. The IntentFactory companion builds a plain
 * Intent with no extras to start it.
 */
package com.beltenex.quotes.ui.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.referral.ThemeManager;

import com.beltenex.quotes.ui.BaseActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

import beltenex.quotes.R;

public final class AuthActivity extends BaseActivity implements HasSupportFragmentInjector {

    public static final IntentFactory companion = new IntentFactory();

    @Inject
    public DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector;

    /**
     * Throws IllegalStateException if injection has not filled the field yet.
     */
    public final DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjector() {
        DispatchingAndroidInjector<Fragment> injector = dispatchingAndroidInjector;
        if (injector != null) {
            return injector;
        }
        throw new IllegalStateException("dispatchingAndroidInjector has not been initialized");
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return getDispatchingAndroidInjector();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        // Colors the status bar after the layout is set, on every creation.
        ThemeManager.applyStatusBarColor$default(getThemeManager(), this, true, null, 4, null);
    }

    public static final class IntentFactory {
        private IntentFactory() {}

        public final Intent createIntent(Context context) {
            // Carries no extras, so the activity reads nothing from its intent.
            return new Intent(context, AuthActivity.class);
        }
    }
}
