package app.author;

/**
 * Routes any Throwable to onSearchError as an error state.
 */
public final class SearchErrorConsumer implements oa.d_2 {
    public final SearchViewModel viewModel;

    public SearchErrorConsumer(SearchViewModel searchViewModel) {
        this.viewModel = searchViewModel;
    }

    @Override
    public final void accept(Object obj) {
        SearchViewModel.onSearchError(this.viewModel, (Throwable) obj);
    }
}
