/*
 * Holds a repository, a long favouriteId and a HashSet, all fixed at construction. call() passes
 * them to QuoteRemoteSource.loadQuotesByCategory and returns its result, so that work waits until
 * call() runs.
 */
package app.quotes;

import java.util.HashSet;
import java.util.concurrent.Callable;

public final class UpdateFavouriteCallable implements Callable {
    public final HashSet favourites;
    public final long favouriteId;
    public final QuoteRemoteSource repository;

    public UpdateFavouriteCallable(QuoteRemoteSource quoteRemoteSource, long favouriteId, HashSet favourites) {
        this.repository = quoteRemoteSource;
        this.favouriteId = favouriteId;
        this.favourites = favourites;
    }

    @Override
    public final Object call() {
        return QuoteRemoteSource.loadQuotesByCategory(this.repository, this.favouriteId, this.favourites);
    }
}
