/*
 * Passed to doOnSubscribe in QuotesViewModel.loadQuotes; on subscription it hands the Disposable
 * to handleEmpty, which posts a loading Resource.
 */
package app.quotes3;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

public final class ActionConsumer implements Consumer {
    public final QuotesViewModel viewModel;

    public ActionConsumer(QuotesViewModel quotesViewModel) {
        this.viewModel = quotesViewModel;
    }

    @Override
    public final void accept(Object obj) {
        QuotesViewModel.handleEmpty(this.viewModel, (Disposable) obj);
    }
}
