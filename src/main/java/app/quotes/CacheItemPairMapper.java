/*
 * Rx Function bound to a repository, a CacheItem and a QuotePeriod. It hands these to
 * AppDataRepository.getPopularQuotesSingle with each incoming value and returns what that call
 * returns.
 */
package app.quotes;

import com.beltenex.quotes.repository.remote.model.CacheItem;

import io.reactivex.functions.Function;

import java.util.HashSet;

public final class CacheItemPairMapper implements Function {
    public final AppDataRepository repository;
    public final CacheItem cacheItem;
    public final AppDataRepository.QuotePeriod cacheItemPair;

    public CacheItemPairMapper(AppDataRepository repository, CacheItem cacheItem, AppDataRepository.QuotePeriod cacheItemPair) {
        this.repository = repository;
        this.cacheItem = cacheItem;
        this.cacheItemPair = cacheItemPair;
    }

    @Override
    public final Object apply(Object value) {
        // The incoming value must be a HashSet; any other type throws ClassCastException before
        // the repository is reached.
        return AppDataRepository.getPopularQuotesSingle(repository, this.cacheItem, cacheItemPair, (HashSet) value);
    }
}
