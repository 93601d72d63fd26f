package app.context;

import android.content.Context;
import android.content.ContextWrapper;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Wraps an activity's base context so that the ViewPump set up in BQApp (default font through
 * Calligraphy) applies to the views it inflates.
 */
public final class ContextHelper {
    public static final Companion Companion = new Companion();

    private ContextHelper() {
    }

    public static final class Companion {
        private Companion() {
        }

        public final ContextWrapper wrap(Context base) {
            return ViewPumpContextWrapper.Companion.wrap(base);
        }
    }
}
