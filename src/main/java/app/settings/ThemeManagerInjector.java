/*
 * Sets the theme manager on the sheet's public field from outside the sheet.
 */
package app.settings;

import app.referral.ThemeManager;

/**
 * Injects dependencies into {@link ThemeSheetFragment}.
 */
public final class ThemeManagerInjector {

    public static void setThemeManager(ThemeSheetFragment sheet, ThemeManager themeManager) {
        sheet.themeManager = themeManager;
    }
}
