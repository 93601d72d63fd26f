/*
 * Callable that returns AppDataRepository.getQuotesByQuery for the bound repository, using the
 * stored string id as the query argument.
 */
package app.quotes;

import java.util.concurrent.Callable;

public final class LoadByIdCallable implements Callable {
    public final AppDataRepository repository;
    public final String id;

    public LoadByIdCallable(AppDataRepository repository, String id) {
        this.repository = repository;
        this.id = id;
    }

    @Override
    public final Object call() {
        return AppDataRepository.getQuotesByQuery(repository, id);
    }
}
