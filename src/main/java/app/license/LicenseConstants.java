/*
 * Holds private constants for license checking: a log tag, a limit of 5 invalid responses, a
 * 30-day window for valid responses, three preference keys for response times and license state,
 * and a 20-byte salt array. The static defaults field exposes a nested holder class, which
 * declares an empty Listener interface.
 */
package app.license;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LicenseConstants {

    public static final LicenseConstantsHolder defaults = new LicenseConstantsHolder((DefaultConstructorMarker) null);
    private static final String TAG = "LicenseCheckManager";
    private static final int MAX_INVALID_RESPONSES = 5;
    private static final int VALID_RESPONSE_WINDOW_DAYS = 30;
    private static final String KEY_LAST_INVALID_RESPONSE_TIME = "time_since_last_invalid_response";
    private static final String KEY_LAST_VALID_RESPONSE_TIME = "time_since_valid_response";
    private static final String KEY_HAS_VALID_LICENSE = "has_valid_License";
    private static final byte[] SALT_BYTES = {
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0
    };

    public static final class LicenseConstantsHolder {

        private LicenseConstantsHolder() {
        }

        public LicenseConstantsHolder(DefaultConstructorMarker marker) {
            this();
        }

        public interface Listener {
        }
    }
}
