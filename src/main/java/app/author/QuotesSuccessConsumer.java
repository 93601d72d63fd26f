/*
 * Callback that casts each received object to List and forwards it to
 * SearchViewModel2.forwardQuotes. The view model and the clearExisting flag go along with it; the
 * flag is fixed at construction, so every result seen by one instance carries the same flag.
 */
package app.author;

import java.util.List;

public final class QuotesSuccessConsumer implements oa.d_2 {
    public final SearchViewModel2 viewModel;
    public final boolean clearExisting;

    public QuotesSuccessConsumer(SearchViewModel2 searchViewModel2, boolean z) {
        this.viewModel = searchViewModel2;
        this.clearExisting = z;
    }

    @Override
    public final void accept(Object obj) {
        SearchViewModel2.forwardQuotes(this.viewModel, this.clearExisting, (List) obj);
    }
}
