/*
 * Success callback of loadZalveFen's Rx chain: it casts each emitted value to
 * ZalveFenDetailViewData and hands it to deliverLoadSuccess, which posts a success resource.
 */
package app.photodetail;

import io.reactivex.functions.Consumer;

public final class DetailDataConsumer implements Consumer {

    public final ZalveFenDetailViewModel viewModel;

    public DetailDataConsumer(final ZalveFenDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(final Object value) {
        ZalveFenDetailViewModel.deliverLoadSuccess(viewModel, (ZalveFenDetailViewData) value);
    }
}
