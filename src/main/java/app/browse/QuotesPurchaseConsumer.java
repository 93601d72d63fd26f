/*
 * doOnSubscribe hook for quote loads; on subscription it has QuotesViewModel post a loading
 * Resource, so observers see loading before results or an error.
 */
package app.browse;

public final class QuotesPurchaseConsumer implements io.reactivex.functions.Consumer {
    public final QuotesViewModel viewModel;

    public QuotesPurchaseConsumer(QuotesViewModel quotesViewModel) {
        viewModel = quotesViewModel;
    }

    @Override
    public final void accept(Object obj) {
        QuotesViewModel.onPurchaseUpdated(viewModel, (io.reactivex.disposables.Disposable) obj);
    }
}
