/*
 * Hands each value from an RxJava stream to QuoteDetailsFragment.bridgeAppBarPosition; the raw
 * value is cast to Integer, so a value of another type throws.
 */
package app.quotes.details;

import io.reactivex.functions.Consumer;

public final class CountChangeConsumer implements Consumer {
    public final QuoteDetailsFragment fragment;

    public CountChangeConsumer(QuoteDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        QuoteDetailsFragment.bridgeAppBarPosition(this.fragment, (Integer) obj);
    }
}
