/*
 * Forwards each LiveData value to the fragment's static profile-state bridge after casting it to
 * Resource. A value of any other type fails the cast.
 */
package app.settings;

import androidx.lifecycle.Observer;

import app.quotes2.Resource;

public final class ProfileStateObserver implements Observer {
   public final ProfileSettingsFragment fragment;

   public ProfileStateObserver(ProfileSettingsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onChanged(Object value) {
      ProfileSettingsFragment.onProfileStateChanged(this.fragment, (Resource) value);
   }
}
