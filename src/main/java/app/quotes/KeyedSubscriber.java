/*
 * Completable body that, once subscribed, passes the stored repository and key with the emitter to
 * RemoteQuoteRepository.deleteMyQuoteAsync. It signals nothing itself, so completion or failure is
 * left to that call.
 */
package app.quotes;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

public final class KeyedSubscriber implements CompletableOnSubscribe {
    public final RemoteQuoteRepository repository;
    public final String key;

    public KeyedSubscriber(RemoteQuoteRepository repository, String key) {
        this.repository = repository;
        this.key = key;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        RemoteQuoteRepository.deleteMyQuoteAsync(repository, key, emitter);
    }
}
