/*
 * Click listener bound to one ZalveFenDetailActivity: each click passes that activity and the
 * clicked view to the activity's static dispatchFaveClick, and the listener keeps no other state.
 */
package app.photodetail;

import android.view.View;

import com.beltenex.quotes.photo.ui.details.ZalveFenDetailActivity;

public final class DetailShareClickListener implements View.OnClickListener {

    public final ZalveFenDetailActivity activity;

    public DetailShareClickListener(final ZalveFenDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        ZalveFenDetailActivity.dispatchFaveClick(activity, view);
    }
}
