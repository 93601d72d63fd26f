/*
 * Completable body that, once subscribed, passes the stored repository and Quote with the emitter
 * to RemoteQuoteRepository.editMyQuote. The field named listener holds that Quote, and completion
 * is left to the call.
 */
package app.quotes;

import app.cyrifen.Quote;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

public final class RemoteSubscriber implements CompletableOnSubscribe {
    public final RemoteQuoteRepository repository;
    public final Quote listener;

    public RemoteSubscriber(RemoteQuoteRepository repository, Quote listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        RemoteQuoteRepository.editMyQuote(repository, listener, emitter);
    }
}
