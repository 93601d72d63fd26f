/*
 * Callable that returns AppDataRepository.searchFavourites for the bound repository, passing the
 * stored string id as its second argument.
 */
package app.quotes;

import java.util.concurrent.Callable;

public final class LoadByIdQuoteCallable implements Callable {
    public final AppDataRepository repository;
    public final String id;

    public LoadByIdQuoteCallable(AppDataRepository repository, String id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public final Object call() {
        return AppDataRepository.searchFavourites(repository, id);
    }
}
