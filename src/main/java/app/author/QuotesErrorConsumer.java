/*
 * Callback that casts the received object to Throwable and forwards it, together with the held
 * view model, to SearchViewModel2.forwardQuotesError.
 */
package app.author;

public final class QuotesErrorConsumer implements oa.d_2 {
    public final SearchViewModel2 viewModel;

    public QuotesErrorConsumer(SearchViewModel2 searchViewModel2) {
        this.viewModel = searchViewModel2;
    }

    @Override
    public final void accept(Object obj) {
        SearchViewModel2.forwardQuotesError(this.viewModel, (Throwable) obj);
    }
}
