/*
 * Callable that returns AppDataRepository.getRelatedQuotes. The quote id comes first, before the
 * repository and the HashSet captured at construction, matching that method's argument order.
 */
package app.quotes;

import java.util.HashSet;
import java.util.concurrent.Callable;

public final class SaveFavouritesCallable implements Callable {
    public final String quoteId;
    public final AppDataRepository repository;
    public final HashSet favourites;

    public SaveFavouritesCallable(String quoteId, AppDataRepository repository, HashSet favourites) {
        this.quoteId = quoteId;
        this.repository = repository;
        this.favourites = favourites;
    }

    @Override
    public final Object call() {
        return AppDataRepository.getRelatedQuotes(quoteId, repository, favourites);
    }
}
