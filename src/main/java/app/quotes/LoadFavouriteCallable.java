/*
 * Callable that returns AppDataRepository.getAuthorById for the bound repository and the numeric
 * id fixed at construction.
 */
package app.quotes;

import java.util.concurrent.Callable;

public final class LoadFavouriteCallable implements Callable {
    public final AppDataRepository repository;
    public final long id;

    public LoadFavouriteCallable(AppDataRepository repository, long id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public final Object call() {
        return AppDataRepository.getAuthorById(repository, id);
    }
}
