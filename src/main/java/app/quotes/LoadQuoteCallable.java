/*
 * Callable that returns AppDataRepository.getQuoteById for the bound repository and the numeric id
 * fixed at construction.
 */
package app.quotes;

import java.util.concurrent.Callable;

public final class LoadQuoteCallable implements Callable {
    public final AppDataRepository repository;
    public final long id;

    public LoadQuoteCallable(AppDataRepository repository, long id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public final Object call() {
        return AppDataRepository.getQuoteById(repository, id);
    }
}
