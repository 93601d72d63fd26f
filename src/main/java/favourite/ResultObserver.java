package favourite;

import androidx.lifecycle.w_2;

import app.quotes2.Resource;

/**
 * Forwards each delivered value to FavouriteQuotesFragment.onStateChanged; anything other than a
 * Resource fails the cast.
 */
public final class ResultObserver implements w_2 {
    public final FavouriteQuotesFragment viewModel;

    public ResultObserver(FavouriteQuotesFragment viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void a(Object value) {
        FavouriteQuotesFragment.onStateChanged(this.viewModel, (Resource)value);
    }
}
