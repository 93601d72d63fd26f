/*
 * Reacts to changes of the show-quote notification checkbox. When the host fragment's premium
 * access manager reports no premium access, it posts a task that unchecks the box and opens the
 * feature dialog on the parent fragment manager. With premium access it does nothing. The Kotlin
 * invoke entry point forwards to onNotificationToggled, and UncheckPreferenceTask later calls back
 * in through uncheckPreference.
 */
package app.settings;

import android.os.Handler;

import androidx.fragment.app.FragmentManager;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;

import app.quotes.home.DialogHelper;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Premium-only option: for users without premium access the checkbox is reverted
 * and the feature dialog is shown.
 */
final class PremiumNotificationHandler extends Lambda implements Function2 {
   /**
    * Host fragment. On each change it supplies both the premium access manager and the parent
    * fragment manager.
    */
   final ProfileSettingsFragment profileFragment;

   PremiumNotificationHandler(ProfileSettingsFragment fragment) {
      // Arity 2 matches the two arguments invoke receives: the preference and its new value.
      super(2);
      this.profileFragment = fragment;
   }

   /**
    * Assumes the preference is a CheckBoxPreference. Any other preference type fails the cast with
    * ClassCastException.
    */
   private static final void uncheckBox(Preference $preference) {
      Intrinsics.checkNotNullParameter($preference, "$preference");
      ((CheckBoxPreference)$preference).setChecked(false);
   }

   public final void onNotificationToggled(Preference preference, Object value) {
      Intrinsics.checkNotNullParameter(preference, "preference");
      Intrinsics.checkNotNullParameter(value, "<anonymous parameter 1>");
      if (!this.profileFragment.getPremiumAccessManager().hasPremiumAccess()) {
         (new Handler()).post(new UncheckPreferenceTask(preference));
         DialogHelper.Companion dialogHelper = DialogHelper.Companion;
         FragmentManager manager = this.profileFragment.getParentFragmentManager();
         Intrinsics.checkNotNullExpressionValue(manager, "requireFragmentManager()");
         dialogHelper.showFeatureDialog(manager, false, "");
      }

   }

   @Override
   public Object invoke(Object preference, Object value) {
      this.onNotificationToggled((Preference) preference, value);
      return Unit.INSTANCE;
   }

   /**
    * Static entry called by UncheckPreferenceTask when the posted task runs.
    */
   public static void uncheckPreference(Preference preference) {
      uncheckBox(preference);
   }
}
