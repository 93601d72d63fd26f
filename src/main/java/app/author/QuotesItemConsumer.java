/*
 * Callback that casts each received object to Author and passes it with the held view model to
 * SearchViewModel2.forwardAuthors; an object of another type throws ClassCastException.
 */
package app.author;

import app.quotes.dao.Author;

public final class QuotesItemConsumer implements oa.d_2 {
    public final SearchViewModel2 viewModel;

    public QuotesItemConsumer(SearchViewModel2 searchViewModel2) {
        this.viewModel = searchViewModel2;
    }

    @Override
    public final void accept(Object obj) {
        SearchViewModel2.forwardAuthors(this.viewModel, (Author) obj);
    }
}
