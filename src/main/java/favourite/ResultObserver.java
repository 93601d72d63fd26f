/*
 * LiveData observer that casts each emitted value to Resource and passes it, with the stored
 * fragment, to FavouriteQuotesFragment.onStateChanged.
 */
package favourite;

import androidx.lifecycle.Observer;

import app.quotes2.Resource;

public final class ResultObserver implements Observer {
    public final FavouriteQuotesFragment viewModel;

    public ResultObserver(FavouriteQuotesFragment viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object value) {
        FavouriteQuotesFragment.onStateChanged(this.viewModel, (Resource)value);
    }
}
