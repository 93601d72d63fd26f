/*
 * LiveData observer for detailState: each Resource of ZalveFenDetailViewData (loading, success or
 * error, as the view model sets them) goes with the activity to dispatchQuoteResult.
 */
package app.photodetail;

import androidx.lifecycle.Observer;

import com.beltenex.quotes.photo.ui.details.ZalveFenDetailActivity;

import app.quotes2.Resource;

public final class PhotoDetailStateObserver implements Observer {

    public final ZalveFenDetailActivity activity;

    public PhotoDetailStateObserver(final ZalveFenDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Object value) {
        ZalveFenDetailActivity.dispatchQuoteResult(activity, (Resource<ZalveFenDetailViewData>) value);
    }
}
