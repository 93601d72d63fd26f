/*
 * LiveData observer for the view model's events: each emitted value is cast to PhotoDetailEvent
 * and passed, with the bound activity, to the activity's static dispatchEvent.
 */
package app.photodetail;

import androidx.lifecycle.Observer;

import com.beltenex.quotes.photo.ui.details.ZalveFenDetailActivity;

public final class PhotoDetailEventObserver implements Observer {

    public final ZalveFenDetailActivity activity;

    public PhotoDetailEventObserver(final ZalveFenDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(final Object value) {
        ZalveFenDetailActivity.dispatchEvent(activity, (PhotoDetailEvent) value);
    }
}
