/*
 * Callable that runs AppDataRepository.searchQuotes for the stored repository and key only when
 * call() is invoked, and returns its result unchanged.
 */
package app.quotes;

import java.util.concurrent.Callable;

public final class SearchQuotesCallable implements Callable {
    public final AppDataRepository repository;
    public final String key;

    public SearchQuotesCallable(AppDataRepository repository, String key) {
        this.repository = repository;
        this.key = key;
    }

    @Override
    public final Object call() {
        return AppDataRepository.searchQuotes(repository, key);
    }
}
