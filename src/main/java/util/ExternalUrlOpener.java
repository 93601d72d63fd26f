package util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Opens a web address in the browser (the sign-up screen's policy links).
 */
public final class ExternalUrlOpener {
    public static final ExternalUrlOpener INSTANCE = new ExternalUrlOpener();

    private ExternalUrlOpener() {
    }

    /**
     * Without a browser on the device, a short message says so instead of crashing.
     */
    public final void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, url, Toast.LENGTH_SHORT).show();
        }
    }
}
