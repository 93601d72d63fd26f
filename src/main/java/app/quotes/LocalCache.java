package app.quotes;

import com.beltenex.quotes.repository.remote.model.CacheItem;

import java.lang.reflect.Type;

import app.prefs.PrefsStore;
import app.referral.CrashLogger;

/**
 * Stores CacheItem values as JSON strings in preferences, one entry per key.
 */
public final class LocalCache {
    private final PrefsStore localPreference;
    private final c7.e_2 gson;
    public static final Companion COMPANION = new Companion(null);

    public LocalCache(PrefsStore localPreference, c7.e_2 gson) {
        pb.i_2.g(localPreference, "localPreference");
        pb.i_2.g(gson, "gson");
        this.localPreference = localPreference;
        this.gson = gson;
    }

    private final String getRaw(String key) {
        // A null result means nothing is stored under the key.
        return PrefsStore.readString$default(this.localPreference, key, null, 2, null);
    }

    private final void putRaw(String key, String value) {
        this.localPreference.writeString(key, value);
    }

    public final void remove(String key) {
        pb.i_2.g(key, "key");
        this.localPreference.removeKey(key);
    }

    public final <T> CacheItem<T> get(String key, j7.a_2<T> typeToken) {
        pb.i_2.g(key, "key");
        pb.i_2.g(typeToken, "typeToken");
        // A missing key returns null with no logging.
        String s = getRaw(key);
        CacheItem item = null;
        if (s != null) {
            try {
                // The stored JSON must match the requested element type. A mismatch that throws is
                // handled like corrupt data.
                Type type = j7.a_2.c(CacheItem.class, typeToken.f()).f();
                item = (CacheItem) this.gson.i(s, type);
            } catch (Exception e1) {
                CrashLogger.logNonFatal$default(CrashLogger.instance, "LocalCache", "Failed to get item from cache.", e1, null, 8, null);
                // Dropping the bad entry makes the next read return null instead of failing and
                // logging again.
                remove(key);
            }
        }
        return item;
    }

    /**
     * Same as get, but takes a plain Class, so the element type cannot carry its own type
     * arguments.
     */
    public final <T> CacheItem<T> getByClass(String key, Class<T> clazz) {
        pb.i_2.g(key, "key");
        pb.i_2.g(clazz, "clazz");
        String s = getRaw(key);
        CacheItem item = null;
        if (s != null) {
            try {
                Type type = j7.a_2.c(CacheItem.class, clazz).f();
                item = (CacheItem) this.gson.i(s, type);
            } catch (Exception e1) {
                CrashLogger.logNonFatal$default(CrashLogger.instance, "LocalCache", "Failed to get item from cache.", e1, null, 8, null);
                remove(key);
            }
        }
        return item;
    }

    public final <T> void put(String key, CacheItem<T> item) {
        pb.i_2.g(key, "key");
        pb.i_2.g(item, "item");
        String json = this.gson.r(item);
        pb.i_2.f(json, "json");
        // Overwrites any value already stored under the key.
        putRaw(key, json);
    }

    /**
     * Has no members; the second constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(pb.e_2 marker) {
            this();
        }
    }
}
