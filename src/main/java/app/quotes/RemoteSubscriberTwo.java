/*
 * Single body that, once subscribed, passes the stored repository and Quote with the emitter to
 * RemoteQuoteRepository.addMyQuoteAsync. The field named listener holds that Quote, and the result
 * is left to the call.
 */
package app.quotes;

import app.cyrifen.Quote;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class RemoteSubscriberTwo implements SingleOnSubscribe {
    public final RemoteQuoteRepository repository;
    public final Quote listener;

    public RemoteSubscriberTwo(RemoteQuoteRepository repository, Quote listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        RemoteQuoteRepository.addMyQuoteAsync(repository, listener, emitter);
    }
}
