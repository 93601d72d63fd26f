/*
 * doOnSubscribe callback of SearchViewModel.search. It passes the shared start-time holder, the
 * view model and the Disposable to onSearchStart, which stores the current time in the holder and
 * publishes loading. SearchSuccessConsumer receives the same holder.
 */
package app.author;

import kotlin.jvm.internal.Ref;

public final class SearchStartConsumer implements io.reactivex.functions.Consumer {
    public final Ref.LongRef startTimeHolder;
    public final SearchViewModel viewModel;

    public SearchStartConsumer(Ref.LongRef longRef, SearchViewModel searchViewModel) {
        this.startTimeHolder = longRef;
        this.viewModel = searchViewModel;
    }

    @Override
    public final void accept(Object obj) {
        SearchViewModel.onSearchStart(this.startTimeHolder, this.viewModel, (io.reactivex.disposables.Disposable) obj);
    }
}
