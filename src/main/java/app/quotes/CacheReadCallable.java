/*
 * Callable that runs AppDataRepository.loadAuthors on the stored repository only when call() is
 * invoked, and returns its result unchanged.
 */
package app.quotes;

import java.util.concurrent.Callable;

public final class CacheReadCallable implements Callable {
    public final AppDataRepository repository;

    public CacheReadCallable(AppDataRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object call() {
        return AppDataRepository.loadAuthors(repository);
    }
}
