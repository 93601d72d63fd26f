/*
 * Callable that returns AppDataRepository.getFavouriteQuotesList for the bound repository and the
 * HashSet captured at construction. The set is held by reference, so later changes to it are seen.
 */
package app.quotes;

import java.util.HashSet;
import java.util.concurrent.Callable;

public final class LoadFavouritesCallable implements Callable {
    public final AppDataRepository repository;
    public final HashSet favourites;

    public LoadFavouritesCallable(AppDataRepository repository, HashSet favourites) {
        this.repository = repository;
        this.favourites = favourites;
    }

    @Override
    public final Object call() {
        return AppDataRepository.getFavouriteQuotesList(repository, favourites);
    }
}
