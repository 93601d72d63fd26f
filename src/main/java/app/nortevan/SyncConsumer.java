/*
 * doOnSubscribe callback for QuotesViewModel.loadPhotos: casts the received Disposable and passes
 * it to onSyncFinished, which publishes the loading state.
 */
package app.nortevan;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

public final class SyncConsumer implements Consumer {

	public final QuotesViewModel viewModel;

	public SyncConsumer(QuotesViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public final void accept(Object obj) {
		QuotesViewModel.onSyncFinished(viewModel, (Disposable) obj);
	}
}
