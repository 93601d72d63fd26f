/*
 * Writes the given ThemeManager straight into the target BaseActivity's themeManager field, with
 * no null check on either argument.
 */
package app.quotes.home;

import com.beltenex.quotes.ui.BaseActivity;

import app.referral.ThemeManager;

/**
 * Field injector for {@link com.beltenex.quotes.ui.BaseActivity}.
 */
public final class BaseActivityInjector {

    public static void setActivityDependency(BaseActivity target, ThemeManager value) {
        target.themeManager = value;
    }
}
