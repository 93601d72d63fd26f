/*
 * Click listener bound to one ZalveFenDetailActivity: each click passes that activity and the
 * clicked view to the activity's static dispatchFullscreenClick, and the listener keeps no other
 * state.
 */
package app.photodetail;

import android.view.View;

import com.beltenex.quotes.photo.ui.details.ZalveFenDetailActivity;

public final class DetailSaveClickListener implements View.OnClickListener {

    public final ZalveFenDetailActivity activity;

    public DetailSaveClickListener(final ZalveFenDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        ZalveFenDetailActivity.dispatchFullscreenClick(activity, view);
    }
}
