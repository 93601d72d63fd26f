/*
 * RxJava error callback that casts each received item to Throwable and hands it, with its view
 * model, to ZalveFenViewModel.handleError.
 */
package melrilio;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    public final ZalveFenViewModel viewModel;

    public ErrorConsumer(ZalveFenViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        ZalveFenViewModel.handleError(this.viewModel, (Throwable) obj);
    }
}
