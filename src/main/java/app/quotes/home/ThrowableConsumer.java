/*
 * Casts each item to Throwable and passes it to QuoteViewModel.onFailure rather than onError.
 */
package app.quotes.home;

import io.reactivex.functions.Consumer;

public final class ThrowableConsumer implements Consumer {
    @Override
    public final void accept(Object p) {
        QuoteViewModel.onFailure((Throwable) p);
    }
}
