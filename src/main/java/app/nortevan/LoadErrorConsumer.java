/*
 * RxJava error callback for QuotesViewModel.loadPhotos: casts each delivered error to Throwable
 * and hands it to QuotesViewModel.onLoadError, which publishes an error state.
 */
package app.nortevan;

import io.reactivex.functions.Consumer;

public final class LoadErrorConsumer implements Consumer {

	public final QuotesViewModel viewModel;

	public LoadErrorConsumer(QuotesViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public final void accept(Object obj) {
		QuotesViewModel.onLoadError(viewModel, (Throwable) obj);
	}
}
