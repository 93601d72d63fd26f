/*
 * Callable that passes the bound quote list to LocalQuoteRepository.addFavourites for the bound
 * local store and returns that result, on whichever thread invokes it.
 */
package app.quotes;

import java.util.List;
import java.util.concurrent.Callable;

public final class SaveLocalQuotesCallable implements Callable {
    public final LocalQuoteRepository localStore;
    public final List quotes;

    public SaveLocalQuotesCallable(LocalQuoteRepository localStore, List quotes) {
        this.localStore = localStore;
        this.quotes = quotes;
    }

    @Override
    public final Object call() {
        return LocalQuoteRepository.addFavourites(localStore, quotes);
    }
}
