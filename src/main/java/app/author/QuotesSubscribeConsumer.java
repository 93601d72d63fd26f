/*
 * Callback that casts its argument to ma.b_2 and passes it with the held view model to
 * SearchViewModel2.forwardAuthorsLoading; an argument of another type throws ClassCastException.
 */
package app.author;

public final class QuotesSubscribeConsumer implements oa.d_2 {
    public final SearchViewModel2 viewModel;

    public QuotesSubscribeConsumer(SearchViewModel2 searchViewModel2) {
        this.viewModel = searchViewModel2;
    }

    @Override
    public final void accept(Object obj) {
        SearchViewModel2.forwardAuthorsLoading(this.viewModel, (ma.b_2) obj);
    }
}
