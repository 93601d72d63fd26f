/*
 * Success callback of toggleLike's Rx chain: it casts the mapped value to ZalveFenDetailViewData
 * and passes it to deliverLikeSuccess, which sets a success resource on detailState.
 */
package app.photodetail;

import io.reactivex.functions.Consumer;

public final class DetailDataConsumerAlt implements Consumer {

    public final ZalveFenDetailViewModel viewModel;

    public DetailDataConsumerAlt(final ZalveFenDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(final Object value) {
        ZalveFenDetailViewModel.deliverLikeSuccess(viewModel, (ZalveFenDetailViewData) value);
    }
}
