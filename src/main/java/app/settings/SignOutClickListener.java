/*
 * Click listener for the sign-out button; it forwards to the fragment's static bridge, which runs
 * the private signOut.
 */
package app.settings;

import android.view.View;

public final class SignOutClickListener implements View.OnClickListener {
   public final ProfileSettingsFragment fragment;

   public SignOutClickListener(ProfileSettingsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      ProfileSettingsFragment.onSignOutButtonClick(this.fragment, view);
   }
}
