/*
 * Base activity that, on creation, injects its dependencies, enables vector drawables from
 * resources and, while isThemeEnabled returns true, applies the ThemeManager's current theme
 * resource, all before the framework's onCreate runs.
 */
package com.beltenex.quotes.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.referral.ThemeManager;
import dagger.android.AndroidInjection;

import javax.inject.Inject;

public abstract class BaseActivity extends AppCompatActivity {

    @Inject
    public ThemeManager themeManager;

    public final ThemeManager getThemeManager() {
        ThemeManager manager = themeManager;
        if (manager != null) {
            return manager;
        }
        throw new IllegalStateException("themeManager has not been initialized");
    }

    /**
     * Subclasses are themed unless they override this to return false.
     */
    public boolean isThemeEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injects the activity's dependencies before the theme is read
        AndroidInjection.inject(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        if (isThemeEnabled()) {
            setTheme(getThemeManager().getCurrentTheme().getThemeResId());
        }
        // Runs after setTheme so the chosen theme is already set when the superclass builds the
        // window.
        super.onCreate(savedInstanceState);
    }
}
