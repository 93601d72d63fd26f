/*
 * Consumer holding a List, a repository and an outer CompletableEmitter. Each received value is
 * cast to HashSet and passed with them to RemoteQuoteRepository.onFavouriteIdsFetched. The list
 * goes first and the fetched set last, so that method decides how the emitter ends.
 */
package app.quotes;

import io.reactivex.CompletableEmitter;

import io.reactivex.functions.Consumer;

import java.util.HashSet;
import java.util.List;

public final class QuotesCompletionConsumer implements Consumer {
    public final List items;
    public final RemoteQuoteRepository repository;
    public final CompletableEmitter listener;

    public QuotesCompletionConsumer(List items, RemoteQuoteRepository repository, CompletableEmitter listener) {
        this.items = items;
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public final void accept(Object value) {
        RemoteQuoteRepository.onFavouriteIdsFetched(items, this.repository, this.listener, (HashSet) value);
    }
}
