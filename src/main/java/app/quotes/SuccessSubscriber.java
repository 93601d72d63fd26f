/*
 * Single body that, once subscribed, passes the stored repository and the emitter to
 * RemoteQuoteRepository.fetchNorteVanAsync, which is left to deliver the value or error.
 */
package app.quotes;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class SuccessSubscriber implements SingleOnSubscribe {
    public final RemoteQuoteRepository repository;

    public SuccessSubscriber(RemoteQuoteRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        RemoteQuoteRepository.fetchNorteVanAsync(repository, emitter);
    }
}
