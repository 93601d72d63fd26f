/*
 * Consumer bound to a flag, a long, a repository and an outer CompletableEmitter. Each received
 * value is cast to HashSet and passed with them to RemoteQuoteRepository.updateFavouriteSetAsync.
 * The argument order differs from the field order: flag and timestamp go before the repository.
 */
package app.quotes;

import io.reactivex.CompletableEmitter;

import io.reactivex.functions.Consumer;

import java.util.HashSet;

public final class FlagTimestampConsumer implements Consumer {
    public final boolean flag;
    public final long timestamp;
    public final RemoteQuoteRepository repository;
    public final CompletableEmitter listener;

    public FlagTimestampConsumer(boolean flag, long timestamp, RemoteQuoteRepository repository, CompletableEmitter listener) {
        this.flag = flag;
        this.timestamp = timestamp;
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public final void accept(Object value) {
        RemoteQuoteRepository.updateFavouriteSetAsync(flag, this.timestamp, repository, listener, (HashSet) value);
    }
}
