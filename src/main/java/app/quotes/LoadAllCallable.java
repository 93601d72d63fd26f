/*
 * Callable that returns AppDataRepository.getAllQuotesList for the bound repository, running on
 * whatever thread invokes call().
 */
package app.quotes;

import java.util.concurrent.Callable;

public final class LoadAllCallable implements Callable {
    public final AppDataRepository repository;

    public LoadAllCallable(AppDataRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object call() {
        return AppDataRepository.getAllQuotesList(repository);
    }
}
