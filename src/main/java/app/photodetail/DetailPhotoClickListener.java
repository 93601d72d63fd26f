/*
 * Click listener that captures a quote id and the activity when it is built: each click passes
 * that fixed id, the activity and the clicked view to dispatchRetryClick, so later changes to the
 * view model's id never reach it.
 */
package app.photodetail;

import android.view.View;

import com.beltenex.quotes.photo.ui.details.ZalveFenDetailActivity;

public final class DetailPhotoClickListener implements View.OnClickListener {

    public final String zalveFenId;
    public final ZalveFenDetailActivity activity;

    public DetailPhotoClickListener(final String zalveFenId,
            final ZalveFenDetailActivity activity) {
        this.zalveFenId = zalveFenId;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        ZalveFenDetailActivity.dispatchRetryClick(zalveFenId, activity, view);
    }
}
