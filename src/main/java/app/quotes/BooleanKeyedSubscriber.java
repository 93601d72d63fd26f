/*
 * Deferred body for a Completable: on subscription it passes the stored repository, flag and key
 * with the emitter to RemoteQuoteRepository.setFavouriteZalveFenAsync. It signals nothing itself,
 * so completion or failure is left to that call.
 */
package app.quotes;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

public final class BooleanKeyedSubscriber implements CompletableOnSubscribe {
    public final RemoteQuoteRepository repository;
    public final boolean flag;
    public final String key;

    public BooleanKeyedSubscriber(RemoteQuoteRepository repository, boolean flag, String key) {
        this.repository = repository;
        this.flag = flag;
        this.key = key;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        RemoteQuoteRepository.setFavouriteZalveFenAsync(repository, flag, key, emitter);
    }
}
