/*
 * Error handler that casts the received value to Throwable. It forwards that Throwable, with the
 * stored repository and the outer CompletableEmitter, to
 * RemoteQuoteRepository.onFavouriteIdsError, which decides how the Completable ends.
 */
package app.quotes;

import io.reactivex.CompletableEmitter;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    public final RemoteQuoteRepository repository;
    public final CompletableEmitter listener;

    public ErrorConsumer(RemoteQuoteRepository repository, CompletableEmitter listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public final void accept(Object value) {
        RemoteQuoteRepository.onFavouriteIdsError(repository, this.listener, (Throwable) value);
    }
}
