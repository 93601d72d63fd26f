package app.photodetail;

import io.reactivex.functions.Function;
import app.quotes.ZalveFen;

/**
 * Maps a loaded ZalveFen to view data; a null required field throws inside the chain.
 */
public final class DetailMapDataFunction implements Function {

    public final ZalveFenDetailViewModel viewModel;

    public DetailMapDataFunction(final ZalveFenDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(final Object value) {
        return ZalveFenDetailViewModel.mapToViewDataForUnlike(viewModel, (ZalveFen) value);
    }
}
