/*
 * Deferred body for a Single: on subscription it hands the stored repository and the Single's
 * emitter to RemoteQuoteRepository.fetchFavouriteZalveFenIdsAsync, which is left to deliver the
 * value or error.
 */
package app.quotes;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class ErrorSubscriber implements SingleOnSubscribe {
    public final RemoteQuoteRepository repository;

    public ErrorSubscriber(RemoteQuoteRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        RemoteQuoteRepository.fetchFavouriteZalveFenIdsAsync(repository, emitter);
    }
}
