/*
 * Callable that returns AppDataRepository.loadAllAuthorRecords for the bound repository, on
 * whichever thread invokes call().
 */
package app.quotes;

import java.util.concurrent.Callable;

public final class LoadFavouritesAllCallable implements Callable {
    public final AppDataRepository repository;

    public LoadFavouritesAllCallable(AppDataRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object call() {
        return AppDataRepository.loadAllAuthorRecords(repository);
    }
}
