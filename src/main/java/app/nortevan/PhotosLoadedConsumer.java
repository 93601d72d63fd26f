/*
 * RxJava success callback for QuotesViewModel.loadPhotos: receives the list already mapped by
 * PhotoListMapper and passes it to QuotesViewModel.onPhotosLoaded for publishing.
 */
package app.nortevan;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class PhotosLoadedConsumer implements Consumer {

	public final QuotesViewModel viewModel;

	public PhotosLoadedConsumer(QuotesViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public final void accept(Object obj) {
		QuotesViewModel.onPhotosLoaded(viewModel, (List) obj);
	}
}
