/*
 * Callable that returns LocalQuoteRepository.findQuote for the bound local store and quote id,
 * running on whichever thread invokes call().
 */
package app.quotes;

import java.util.concurrent.Callable;

public final class LoadLocalQuoteCallable implements Callable {
    public final LocalQuoteRepository localStore;
    public final String quoteId;

    public LoadLocalQuoteCallable(LocalQuoteRepository localStore, String quoteId) {
        this.localStore = localStore;
        this.quoteId = quoteId;
    }

    @Override
    public final Object call() {
        return LocalQuoteRepository.findQuote(localStore, quoteId);
    }
}
