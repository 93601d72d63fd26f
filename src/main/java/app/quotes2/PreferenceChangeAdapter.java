/*
 * Wraps a two-argument Kotlin function as a preference change listener. Each change goes through
 * ViewExtensionsKt.invokeChangeListener, which calls the function with the preference and new
 * value and returns true, so the change is accepted.
 */
package app.quotes2;

import androidx.preference.Preference;

import kotlin.jvm.functions.Function2;

public final class PreferenceChangeAdapter implements Preference.OnPreferenceChangeListener {
    public final Function2 listener;

    public PreferenceChangeAdapter(Function2 listener) {
        this.listener = listener;
    }

    @Override // androidx.preference.Preference.OnPreferenceChangeListener
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        return ViewExtensionsKt.invokeChangeListener(listener, preference, newValue);
    }
}
