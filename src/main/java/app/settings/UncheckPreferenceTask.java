/*
 * Runnable posted by PremiumNotificationHandler that unchecks its stored preference when run; the
 * preference must be a CheckBoxPreference.
 */
package app.settings;

import androidx.preference.Preference;

public final class UncheckPreferenceTask implements Runnable {
   public final Preference preference;

   public UncheckPreferenceTask(Preference preference) {
      this.preference = preference;
   }

   @Override
   public final void run() {
      PremiumNotificationHandler.uncheckPreference(this.preference);
   }
}
