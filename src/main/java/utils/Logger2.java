package utils;

import android.util.Log;

/**
 * The project's logger for widget code and receivers: log writes at info level, debug at debug
 * level, both to logcat under the given tag.
 */
public final class Logger2 {

    private Logger2() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
