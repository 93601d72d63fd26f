package app.photodetail;

import io.reactivex.functions.Function;
import app.quotes.ZalveFen;

/**
 * Maps the toggle result ZalveFen to view data, for both liking and unliking.
 */
public final class DetailUnlikeFunction implements Function {

    public final ZalveFenDetailViewModel viewModel;

    public DetailUnlikeFunction(final ZalveFenDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(final Object value) {
        return ZalveFenDetailViewModel.convertForLike(viewModel, (ZalveFen) value);
    }
}
