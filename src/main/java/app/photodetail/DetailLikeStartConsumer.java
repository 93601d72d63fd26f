/*
 * doOnSubscribe hook of toggleLike's Rx chain: it receives the subscription's Disposable and calls
 * deliverLikeLoading, which sets detailState to loading as soon as the toggle request is
 * subscribed.
 */
package app.photodetail;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class DetailLikeStartConsumer implements Consumer {

    public final ZalveFenDetailViewModel viewModel;

    public DetailLikeStartConsumer(final ZalveFenDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(final Object value) {
        ZalveFenDetailViewModel.deliverLikeLoading(viewModel, (Disposable) value);
    }
}
