/*
 * Stores CacheItem values as JSON strings in a PrefsStore under caller-chosen keys, using the
 * injected Gson in both directions. put serializes an item and writes it. get and getByClass read
 * the string back and deserialize it as CacheItem parameterised with the requested element type. A
 * stored string that fails to parse is logged as a non-fatal error and its key removed, so the
 * next read of that key returns null instead of failing again.
 */
package app.quotes;

import com.beltenex.quotes.repository.remote.model.CacheItem;

import java.lang.reflect.Type;

import app.prefs.PrefsStore;
import app.referral.CrashLogger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LocalCache implements CacheStore {
    private final PrefsStore localPreference;
    private final Gson gson;
    public static final Companion COMPANION = new Companion(null);

    public LocalCache(PrefsStore localPreference, Gson gson) {
        Intrinsics.checkNotNullParameter(localPreference, "localPreference");
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.localPreference = localPreference;
        this.gson = gson;
    }

    /**
     * Kotlin's $default form with mask 2 substitutes the declared default for the second argument,
     * so the null passed in that position is not used.
     */
    private final String getRaw(String key) {
        return PrefsStore.readString$default(this.localPreference, key, null, 2, null);
    }

    private final void putRaw(String key, String value) {
        this.localPreference.writeString(key, value);
    }

    /**
     * Also used internally to drop an entry that could not be deserialized.
     */
    public final void remove(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.localPreference.removeKey(key);
    }

    /**
     * Returns null when nothing is stored under the key or the stored JSON cannot be read. A
     * typeToken for List<Quote>, for example, reads the value as CacheItem<List<Quote>>.
     */
    public final <T> CacheItem<T> get(String key, TypeToken<T> typeToken) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(typeToken, "typeToken");
        String s = getRaw(key);
        CacheItem item = null;
        if (s != null) {
            try {
                // CacheItem must be parameterised with the element type; with the raw class, Gson
                // would fill the generic payload with plain maps instead of T.
                Type type = TypeToken.getParameterized(CacheItem.class, typeToken.getType()).getType();
                item = (CacheItem) this.gson.fromJson(s, type);
            } catch (Exception e1) {
                // The exception is swallowed: it is logged, then the unreadable entry is deleted
                // so later reads don't hit the same failure.
                CrashLogger.logNonFatal$default(CrashLogger.INSTANCE, "LocalCache", "Failed to get item from cache.", e1, null, 8, null);
                remove(key);
            }
        }
        return item;
    }

    /**
     * Same flow as get, but for a plain element class. A generic element type such as List<Quote>
     * cannot be expressed by a Class and needs get with a TypeToken.
     */
    public final <T> CacheItem<T> getByClass(String key, Class<T> clazz) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        String s = getRaw(key);
        CacheItem item = null;
        if (s != null) {
            try {
                Type type = TypeToken.getParameterized(CacheItem.class, clazz).getType();
                item = (CacheItem) this.gson.fromJson(s, type);
            } catch (Exception e1) {
                CrashLogger.logNonFatal$default(CrashLogger.INSTANCE, "LocalCache", "Failed to get item from cache.", e1, null, 8, null);
                remove(key);
            }
        }
        return item;
    }

    /**
     * Gson.toJson(Object) uses the item's runtime class, so reading back needs the matching
     * element type passed to get or getByClass.
     */
    public final <T> void put(String key, CacheItem<T> item) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(item, "item");
        String json = this.gson.toJson(item);
        Intrinsics.checkNotNullExpressionValue(json, "json");
        putRaw(key, json);
    }

    /**
     * Has no members; the marker-taking constructor only delegates to the private one and ignores
     * its argument.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
