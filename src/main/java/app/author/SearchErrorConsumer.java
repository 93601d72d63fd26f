/*
 * RxJava error callback for SearchViewModel.search; it casts the object to Throwable and forwards
 * it to onSearchError, which publishes an error resource.
 */
package app.author;

public final class SearchErrorConsumer implements io.reactivex.functions.Consumer {
    public final SearchViewModel viewModel;

    public SearchErrorConsumer(SearchViewModel searchViewModel) {
        this.viewModel = searchViewModel;
    }

    @Override
    public final void accept(Object obj) {
        SearchViewModel.onSearchError(this.viewModel, (Throwable) obj);
    }
}
