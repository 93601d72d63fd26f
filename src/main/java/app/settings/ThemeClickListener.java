/*
 * Click listener bound to one theme option. Each instance keeps its sheet and theme, and on click
 * it passes both, plus the clicked view, to ThemeSheetFragment's companion handler.
 */
package app.settings;

import android.view.View;

import app.referral.ThemeManager;

public final class ThemeClickListener implements View.OnClickListener {
   public final ThemeSheetFragment fragment;

   public final ThemeManager.Theme themeOption;

   public ThemeClickListener(ThemeSheetFragment fragment, ThemeManager.Theme themeOption) {
      this.fragment = fragment;
      this.themeOption = themeOption;
   }

   @Override
   public final void onClick(View view) {
      ThemeSheetFragment.Companion.onThemeClick(this.fragment, this.themeOption, view);
   }
}
