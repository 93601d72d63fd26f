/*
 * doOnSubscribe hook of loadZalveFen's Rx chain: on subscription it calls emitLoadingForUnlike,
 * which sets detailState to loading before the quote's data arrives.
 */
package app.photodetail;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class DetailMarkLikedConsumer implements Consumer {

    public final ZalveFenDetailViewModel viewModel;

    public DetailMarkLikedConsumer(final ZalveFenDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(final Object value) {
        ZalveFenDetailViewModel.emitLoadingForUnlike(viewModel, (Disposable) value);
    }
}
