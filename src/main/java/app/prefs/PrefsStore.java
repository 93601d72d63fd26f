/*
 * Wraps one SharedPreferences instance with typed reads and writes by string key. Reads go
 * straight to the preferences object. Each write or removal opens its own editor and finishes with
 * apply, so every call is saved separately and asynchronously, without batching.
 */
package app.prefs;

import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PrefsStore {
	public static final Companion Companion = new Companion(null);

	private final SharedPreferences preferences;

	public PrefsStore(SharedPreferences sharedPreferences) {
		this.preferences = sharedPreferences;
	}

	// Default-argument bridge: bit 2 of the mask means no default value was passed.
	public static String readString$default(PrefsStore prefsStore, String key, String str, int i, Object obj) {
		// Other mask bits are ignored. When bit 2 is set, the fallback becomes null, so a missing
		// key reads back as null rather than as a caller-supplied string.
		if ((i & 2) != 0) {
			str = null;
		}
		return prefsStore.readString(key, str);
	}

	public final boolean readBoolean(String key) {
		// A key that is absent reads as false.
		return this.preferences.getBoolean(key, false);
	}

	public final String readString(String str, String str2) {
		// The second argument is returned when the key is missing.
		return this.preferences.getString(str, str2);
	}

	public final void removeKey(String key) {
		this.preferences.edit().remove(key).apply();
	}

	public final void writeBoolean(String key, boolean z) {
		this.preferences.edit().putBoolean(key, z).apply();
	}

	public final void writeString(String str, String str2) {
		this.preferences.edit().putString(str, str2).apply();
	}

	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}
	}
}
