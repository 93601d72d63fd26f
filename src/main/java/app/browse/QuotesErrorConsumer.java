/*
 * RxJava error callback for quote loads; casts the failure to Throwable and has QuotesViewModel
 * post an error Resource.
 */
package app.browse;

public final class QuotesErrorConsumer implements io.reactivex.functions.Consumer {
    public final QuotesViewModel viewModel;

    public QuotesErrorConsumer(QuotesViewModel quotesViewModel) {
        viewModel = quotesViewModel;
    }

    @Override
    public final void accept(Object obj) {
        QuotesViewModel.onQuotesError(viewModel, (Throwable) obj);
    }
}
