/*
 * RxJava success callback that casts the emitted item to a List and passes it, with its view
 * model, to ZalveFenViewModel.handlePhotos.
 */
package melrilio;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class PhotosConsumer implements Consumer {
    public final ZalveFenViewModel viewModel;

    public PhotosConsumer(ZalveFenViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        ZalveFenViewModel.handlePhotos(this.viewModel, (List) obj);
    }
}
