/*
 * Casts each received item to Throwable and hands it to QuoteViewModel.onError.
 */
package app.quotes.home;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    @Override
    public final void accept(Object p) {
        QuoteViewModel.onError((Throwable) p);
    }
}
