/*
 * Zip function for SearchViewModel.search. It receives the author, category and quote lists in the
 * order in which the three searches were passed to Single.zip, and forwards them with the query
 * and highlight color to combineResults.
 */
package app.author;

import java.util.List;

public final class SearchResultsCombiner implements io.reactivex.functions.Function3 {
    public final SearchViewModel viewModel;
    public final String query;
    public final Integer highlightColor;

    public SearchResultsCombiner(SearchViewModel searchViewModel, String str, Integer num) {
        this.viewModel = searchViewModel;
        this.query = str;
        this.highlightColor = num;
    }

    @Override
    public final Object apply(Object obj, Object obj2, Object obj3) {
        return SearchViewModel.combineResults(this.viewModel, this.query, this.highlightColor, (List) obj, (List) obj2, (List) obj3);
    }
}
