/*
 * Consumer that casts each received value to Disposable and passes it, together with the stored
 * UserQuoteRepository, to UserQuoteRepository.completeMigration.
 */
package app.quotes;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

public final class CacheResultConsumer implements Consumer {
    public final UserQuoteRepository cache;

    public CacheResultConsumer(UserQuoteRepository cache) {
        this.cache = cache;
    }

    @Override
    public final void accept(Object value) {
        UserQuoteRepository.completeMigration(cache, (Disposable) value);
    }
}
