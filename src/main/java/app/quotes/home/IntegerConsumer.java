/*
 * Casts each item to Integer for QuoteViewModel.onIntegerResult. Items of any other type throw
 * ClassCastException.
 */
package app.quotes.home;

import io.reactivex.functions.Consumer;

public final class IntegerConsumer implements Consumer {
    @Override
    public final void accept(Object p) {
        QuoteViewModel.onIntegerResult((Integer) p);
    }
}
