/*
 * Success callback of SearchViewModel.search. It passes the combined list, along with the
 * start-time holder shared with SearchStartConsumer, to onSearchSuccess, which logs the time since
 * the start and publishes the list as a success resource.
 */
package app.author;

import java.util.List;

import kotlin.jvm.internal.Ref;

public final class SearchSuccessConsumer implements io.reactivex.functions.Consumer {
    public final Ref.LongRef startTimeHolder;
    public final SearchViewModel viewModel;

    public SearchSuccessConsumer(Ref.LongRef longRef, SearchViewModel searchViewModel) {
        this.startTimeHolder = longRef;
        this.viewModel = searchViewModel;
    }

    @Override
    public final void accept(Object obj) {
        SearchViewModel.onSearchSuccess(this.startTimeHolder, this.viewModel, (List) obj);
    }
}
