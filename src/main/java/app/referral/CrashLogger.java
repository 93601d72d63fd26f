/*
 * Singleton that forwards log messages, exceptions, custom keys and the user id to Firebase
 * Crashlytics. The Crashlytics instance is fetched lazily through CrashlyticsProvider on the first
 * getCrashlytics call. Both logging methods first copy any custom keys, then log the message, then
 * record the throwable if one is given; logDebugAndRecord also writes the message to logcat.
 */
package app.referral;

import android.util.Log;

import java.util.Map;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Log errors and non-fatal exceptions to Crashlytics.
 */
public final class CrashLogger {
    private static final Lazy crashlytics;
    private static String userId;
    public static final CrashLogger INSTANCE;

    private CrashLogger() {
    }

    static {
        CrashLogger instance = new CrashLogger();
        INSTANCE = instance;
        // INSTANCE is assigned before the lazy holder is created, and nothing here touches
        // Crashlytics until a logging call asks for it.
        crashlytics = LazyKt.lazy(CrashlyticsProvider.INSTANCE);
    }

    public final FirebaseCrashlytics getCrashlytics() {
        return (FirebaseCrashlytics) crashlytics.getValue();
    }

    public final String getUserId() {
        return userId;
    }

    public final void logNonFatal(String tag, String msg, Exception e, Map<String, ?> customKeys) {
        if (customKeys != null) {
            INSTANCE.recordCustomKeys(customKeys);
        }
        getCrashlytics().log(msg);
        if (e != null) {
            FirebaseCrashlytics crashlytics2 = INSTANCE.getCrashlytics();
            crashlytics2.recordException(e);
        }
    }

    public static void logNonFatal$default(CrashLogger logger, String tag, String msg, Exception e, Map map, int mask, Object unused) {
        // Bit 4 of the mask drops the exception and bit 8 drops the map; with a mask of 12, only
        // the message is sent.
        logger.logNonFatal(tag, msg, (mask & 4) != 0 ? null : e, (mask & 8) != 0 ? null : map);
    }

    public final void logDebugAndRecord(String tag, String msg, Throwable throwable, Map<String, ?> customKeys) {
        Log.d(tag, msg, throwable);
        if (customKeys != null) {
            INSTANCE.recordCustomKeys(customKeys);
        }
        getCrashlytics().log(msg);
        if (throwable != null) {
            FirebaseCrashlytics crashlytics = INSTANCE.getCrashlytics();
            crashlytics.recordException(throwable);
        }
    }

    public static void logDebugAndRecord$default(CrashLogger logger, String tag, String msg, Throwable throwable, Map map, int mask, Object unused) {
        // Only bit 8 is checked here, so the throwable is always passed through while the map may
        // be dropped.
        logger.logDebugAndRecord(tag, msg, throwable, (mask & 8) != 0 ? null : map);
    }

    public final void logMessage(String tag, String msg) {
        Log.d(tag, msg);
    }

    public final void setUserId(String userId) {
        CrashLogger.userId = userId;
        // A null id is kept locally but not sent, leaving any id already set in Crashlytics in
        // place.
        if (userId != null) {
            getCrashlytics().setUserId(userId);
        }

    }

    private final void recordCustomKeys(Map<String, ?> customKeys) {
        for (Map.Entry<String, ?> entry : customKeys.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // Only String, Boolean, Double, Float and Integer values are sent; entries of other
            // types, such as Long, are skipped without a log.
            if (value instanceof String) {
                INSTANCE.getCrashlytics().setCustomKey(key, (String) value);
            } else if (value instanceof Boolean) {
                INSTANCE.getCrashlytics().setCustomKey(key, ((Boolean) value).booleanValue());
            } else if (value instanceof Double) {
                INSTANCE.getCrashlytics().setCustomKey(key, ((Number) value).doubleValue());
            } else if (value instanceof Float) {
                INSTANCE.getCrashlytics().setCustomKey(key, ((Number) value).floatValue());
            } else if (value instanceof Integer) {
                INSTANCE.getCrashlytics().setCustomKey(key, ((Number) value).intValue());
            }
        }
    }
}
