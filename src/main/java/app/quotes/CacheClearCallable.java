/*
 * Callable that runs AppDataRepository.getAllQuotes on the stored repository only when call() is
 * invoked, and returns that result as it is.
 */
package app.quotes;

import java.util.concurrent.Callable;

public final class CacheClearCallable implements Callable {
    public final AppDataRepository repository;

    public CacheClearCallable(AppDataRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object call() {
        return AppDataRepository.getAllQuotes(repository);
    }
}
