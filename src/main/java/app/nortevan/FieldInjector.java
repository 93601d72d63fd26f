/*
 * Writes an AdManager and a ViewModelProvider.Factory straight into fields of a NorteVanFragment,
 * one static setter per field, with no checks.
 */
package app.nortevan;

import androidx.lifecycle.ViewModelProvider;

import app.referral.AdManager;

public final class FieldInjector {
	public static void setPlayer(NorteVanFragment fragment, AdManager adManager) {
		fragment.adManager = adManager;
	}

	public static void setPickerListener(NorteVanFragment fragment, ViewModelProvider.Factory viewModelFactory) {
		fragment.viewModelFactory = viewModelFactory;
	}
}
