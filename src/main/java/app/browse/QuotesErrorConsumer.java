package app.browse;

public final class QuotesErrorConsumer implements oa.d_2 {
    public final QuotesViewModel viewModel;

    public QuotesErrorConsumer(QuotesViewModel quotesViewModel) {
        viewModel = quotesViewModel;
    }

    /**
     * Posts the received Throwable as an error resource for quotes.
     */
    @Override
    public final void accept(Object obj) {
        QuotesViewModel.onQuotesError(viewModel, (Throwable) obj);
    }
}
