/*
 * Callable that runs AppDataRepository.getRecentQuotes for the stored repository and HashSet only
 * when call() is invoked, and returns that result without changing it.
 */
package app.quotes;

import java.util.HashSet;
import java.util.concurrent.Callable;

public final class SetCallable implements Callable {
    public final AppDataRepository repository;
    public final HashSet keys;

    public SetCallable(AppDataRepository repository, HashSet keys) {
        this.repository = repository;
        this.keys = keys;
    }

    @Override
    public final Object call() {
        return AppDataRepository.getRecentQuotes(repository, keys);
    }
}
