package app.nortevan;

import androidx.lifecycle.i0_2;

import app.referral.AdManager;

/**
 * Writes the given values straight into the fragment's fields, with no null checks.
 */
public final class FieldInjector {
	public static void setPlayer(NorteVanFragment fragment, AdManager adManager) {
		fragment.adManager = adManager;
	}

	public static void setPickerListener(NorteVanFragment fragment, i0_2.b_2 viewModelFactory) {
		fragment.viewModelFactory = viewModelFactory;
	}
}
