/*
 * Error callback of toggleLike's Rx chain: it forwards the Throwable to deliverLikeError, and only
 * failures of the local favourite request arrive here.
 */
package app.photodetail;

import io.reactivex.functions.Consumer;

public final class DetailUnlikeErrorConsumer implements Consumer {

    public final ZalveFenDetailViewModel viewModel;

    public DetailUnlikeErrorConsumer(final ZalveFenDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(final Object value) {
        ZalveFenDetailViewModel.deliverLikeError(viewModel, (Throwable) value);
    }
}
