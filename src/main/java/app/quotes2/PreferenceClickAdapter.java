/*
 * Wraps a no-argument Kotlin function as a preference click listener. Each click goes through
 * ViewExtensionsKt.invokeClickListener, which runs the function, ignores the preference and
 * returns true to mark the click handled.
 */
package app.quotes2;

import androidx.preference.Preference;

import kotlin.jvm.functions.Function0;

public final class PreferenceClickAdapter implements Preference.OnPreferenceClickListener {
    public final Function0 listener;

    public PreferenceClickAdapter(Function0 listener) {
        this.listener = listener;
    }

    @Override // androidx.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        return ViewExtensionsKt.invokeClickListener(listener, preference);
    }
}
