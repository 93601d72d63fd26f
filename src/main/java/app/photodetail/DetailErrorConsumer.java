/*
 * Error callback of loadZalveFen's Rx chain: it casts the failure to Throwable and forwards it to
 * deliverLoadError, so detailState ends in an error resource.
 */
package app.photodetail;

import io.reactivex.functions.Consumer;

public final class DetailErrorConsumer implements Consumer {

    public final ZalveFenDetailViewModel viewModel;

    public DetailErrorConsumer(final ZalveFenDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(final Object value) {
        ZalveFenDetailViewModel.deliverLoadError(viewModel, (Throwable) value);
    }
}
