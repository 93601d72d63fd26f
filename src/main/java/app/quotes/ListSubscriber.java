/*
 * Completable body that, once subscribed, passes the stored repository and List with the emitter
 * to RemoteQuoteRepository.fetchQuotesByIdsAsync. It signals nothing itself, so completion or
 * failure is left to that call.
 */
package app.quotes;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import java.util.List;

public final class ListSubscriber implements CompletableOnSubscribe {
    public final RemoteQuoteRepository repository;
    public final List items;

    public ListSubscriber(RemoteQuoteRepository repository, List items) {
        this.repository = repository;
        this.items = items;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        RemoteQuoteRepository.fetchQuotesByIdsAsync(repository, items, emitter);
    }
}
