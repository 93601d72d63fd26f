package com.beltenex.quotes.ui.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.referral.ThemeManager;

import com.beltenex.quotes.ui.BaseActivity;

import javax.inject.Inject;

import beltenex.quotes.R;

public final class AuthActivity extends BaseActivity implements u9.b_2 {

    public static final IntentFactory companion = new IntentFactory();

    @Inject
    public t9.c_2<Fragment> dispatchingAndroidInjector;

    /**
     * Throws if read before injection has run in BaseActivity.onCreate.
     */
    public final t9.c_2<Fragment> getDispatchingAndroidInjector() {
        t9.c_2<Fragment> injector = dispatchingAndroidInjector;
        if (injector != null) {
            return injector;
        }
        throw new IllegalStateException("dispatchingAndroidInjector has not been initialized");
    }

    @Override
    public t9.b_2<Fragment> v() {
        return getDispatchingAndroidInjector();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        // Runs after super.onCreate, so the theme from BaseActivity is already set.
        ThemeManager.applyStatusBarColor$default(getThemeManager(), this, true, null, 4, null);
    }

    public static final class IntentFactory {
        private IntentFactory() {}

        /**
         * Carries no extras, and this activity reads none.
         */
        public final Intent createIntent(Context context) {
            return new Intent(context, AuthActivity.class);
        }
    }
}
