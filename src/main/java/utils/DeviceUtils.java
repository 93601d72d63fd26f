package utils;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

/**
 * Device facts the widget code asks for.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * Activities opened from a widget go through a TaskStackBuilder, which builds a back stack
     * of the declared parents from Honeycomb on.
     */
    public static boolean shouldUseBackStack() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * A phone is a device whose smallest screen width is below 600 dp; larger ones are tablets.
     */
    public static boolean isPhone() {
        Configuration configuration = Resources.getSystem().getConfiguration();
        return configuration.smallestScreenWidthDp < 600;
    }
}
