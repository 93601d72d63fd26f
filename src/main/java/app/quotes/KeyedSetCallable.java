/*
 * Callable holding a repository, a key and a HashSet. When invoked it returns
 * AppDataRepository.getQuotesByTagList for those three, so the lookup runs on whatever thread
 * calls call().
 */
package app.quotes;

import java.util.HashSet;
import java.util.concurrent.Callable;

public final class KeyedSetCallable implements Callable {
    public final AppDataRepository repository;
    public final String key;
    public final HashSet keys;

    public KeyedSetCallable(AppDataRepository repository, String key, HashSet keys) {
        this.repository = repository;
        this.key = key;
        this.keys = keys;
    }

    @Override
    public final Object call() {
        return AppDataRepository.getQuotesByTagList(repository, key, keys);
    }
}
