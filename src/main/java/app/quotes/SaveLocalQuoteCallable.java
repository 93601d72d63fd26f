/*
 * Callable that returns LocalQuoteRepository.replaceQuote for the bound local store and quote.
 * Each invocation repeats the replace with the same Quote object.
 */
package app.quotes;

import java.util.concurrent.Callable;

import app.cyrifen.Quote;

public final class SaveLocalQuoteCallable implements Callable {
    public final LocalQuoteRepository localStore;
    public final Quote quote;

    public SaveLocalQuoteCallable(LocalQuoteRepository localStore, Quote quote) {
        this.localStore = localStore;
        this.quote = quote;
    }

    @Override
    public final Object call() {
        return LocalQuoteRepository.replaceQuote(localStore, quote);
    }
}
