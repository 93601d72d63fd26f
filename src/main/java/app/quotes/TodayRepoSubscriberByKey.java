/*
 * Single body that, once subscribed, passes the stored repository and key with the emitter to
 * RemoteQuoteRepository.fetchMyQuoteByIdAsync, which is left to deliver the value or error.
 */
package app.quotes;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class TodayRepoSubscriberByKey implements SingleOnSubscribe {
    public final RemoteQuoteRepository repository;
    public final String key;

    public TodayRepoSubscriberByKey(RemoteQuoteRepository repository, String key) {
        this.repository = repository;
        this.key = key;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        RemoteQuoteRepository.fetchMyQuoteByIdAsync(repository, key, emitter);
    }
}
