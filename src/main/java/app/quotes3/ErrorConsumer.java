/*
 * Error callback of the loadQuotes subscription: each Throwable goes to handleError, which posts
 * an error Resource to the quotes LiveData.
 */
package app.quotes3;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    public final QuotesViewModel viewModel;

    public ErrorConsumer(QuotesViewModel quotesViewModel) {
        this.viewModel = quotesViewModel;
    }

    @Override
    public final void accept(Object obj) {
        QuotesViewModel.handleError(this.viewModel, (Throwable) obj);
    }
}
