/*
 * Runnable bound to one ZalveFenDetailActivity: running it calls the activity's static
 * loadQuoteImage with that activity, and the runnable holds no other state.
 */
package app.photodetail;

import com.beltenex.quotes.photo.ui.details.ZalveFenDetailActivity;

public final class DetailLoadRunnable implements Runnable {

    public final ZalveFenDetailActivity activity;

    public DetailLoadRunnable(final ZalveFenDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ZalveFenDetailActivity.loadQuoteImage(activity);
    }
}
