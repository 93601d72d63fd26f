/*
 * Callable that returns AppDataRepository.getAuthorQuotes for the bound repository, numeric id and
 * HashSet captured at construction. The set is held by reference, so later changes to it are
 * visible.
 */
package app.quotes;

import java.util.HashSet;
import java.util.concurrent.Callable;

public final class SetFavouriteCallable implements Callable {
    public final AppDataRepository repository;
    public final long id;
    public final HashSet favourites;

    public SetFavouriteCallable(AppDataRepository repository, long id, HashSet favourites) {
        this.repository = repository;
        this.id = id;
        this.favourites = favourites;
    }

    @Override
    public final Object call() {
        return AppDataRepository.getAuthorQuotes(repository, id, favourites);
    }
}
