/*
 * Callable that waits until call() runs, then runs AppDataRepository.getAllCategoriesList on the
 * stored repository and returns its result unchanged.
 */
package app.quotes;

import java.util.concurrent.Callable;

public final class CacheCallable implements Callable {
    public final AppDataRepository repository;

    public CacheCallable(AppDataRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object call() {
        return AppDataRepository.getAllCategoriesList(repository);
    }
}
