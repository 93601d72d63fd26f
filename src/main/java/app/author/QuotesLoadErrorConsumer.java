/*
 * Callback that casts the received object to Throwable and hands it, together with the held view
 * model, to SearchViewModel2.forwardAuthorsError.
 */
package app.author;

public final class QuotesLoadErrorConsumer implements oa.d_2 {
    public final SearchViewModel2 viewModel;

    public QuotesLoadErrorConsumer(SearchViewModel2 searchViewModel2) {
        this.viewModel = searchViewModel2;
    }

    @Override
    public final void accept(Object obj) {
        SearchViewModel2.forwardAuthorsError(this.viewModel, (Throwable) obj);
    }
}
