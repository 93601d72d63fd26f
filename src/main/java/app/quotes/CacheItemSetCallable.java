/*
 * Callable holding a repository, a CacheItem, a QuotePeriod and a HashSet captured at
 * construction. When call() runs, it returns AppDataRepository.getPopularQuotesList for those four
 * values. The work therefore happens on whichever thread invokes call(), not when the object is
 * built.
 */
package app.quotes;

import com.beltenex.quotes.repository.remote.model.CacheItem;

import java.util.HashSet;
import java.util.concurrent.Callable;

public final class CacheItemSetCallable implements Callable {
    public final AppDataRepository repository;
    public final CacheItem cacheItem;
    public final AppDataRepository.QuotePeriod cacheItemPair;
    public final HashSet keys;

    public CacheItemSetCallable(AppDataRepository repository, CacheItem cacheItem, AppDataRepository.QuotePeriod cacheItemPair, HashSet keys) {
        this.repository = repository;
        this.cacheItem = cacheItem;
        this.cacheItemPair = cacheItemPair;
        this.keys = keys;
    }

    @Override
    public final Object call() {
        return AppDataRepository.getPopularQuotesList(repository, cacheItem, cacheItemPair, keys);
    }
}
