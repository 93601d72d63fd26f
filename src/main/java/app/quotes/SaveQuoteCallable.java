/*
 * Callable that returns LocalQuoteRepository.addQuote for the bound local store and quote. Each
 * invocation repeats the add with the same Quote.
 */
package app.quotes;

import java.util.concurrent.Callable;

import app.cyrifen.Quote;

public final class SaveQuoteCallable implements Callable {
    public final LocalQuoteRepository localStore;
    public final Quote quote;

    public SaveQuoteCallable(LocalQuoteRepository localStore, Quote quote) {
        this.localStore = localStore;
        this.quote = quote;
    }

    @Override
    public final Object call() {
        return LocalQuoteRepository.addQuote(localStore, quote);
    }
}
