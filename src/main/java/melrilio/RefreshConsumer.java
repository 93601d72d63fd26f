/*
 * RxJava subscription callback that receives the Disposable created when a stream is subscribed
 * and forwards it, with its view model, to ZalveFenViewModel.handleRefreshResult.
 */
package melrilio;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

public final class RefreshConsumer implements Consumer {
    public final ZalveFenViewModel viewModel;

    public RefreshConsumer(ZalveFenViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        ZalveFenViewModel.handleRefreshResult(this.viewModel, (Disposable) obj);
    }
}
