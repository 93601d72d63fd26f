/*
 * Callable that returns the DailyQuotesDto held by the captured CacheItem through
 * TodayQuotesService.toDailyQuotes. getTodayQuotes wraps it in Single.fromCallable to serve a
 * same-day cached entry.
 */
package app.quotes;

import com.beltenex.quotes.repository.remote.model.CacheItem;

import java.util.concurrent.Callable;

public final class CachedQuotesCallable implements Callable {
    public final CacheItem cacheItem;

    public CachedQuotesCallable(CacheItem cacheItem) {
        this.cacheItem = cacheItem;
    }

    @Override
    public final Object call() {
        return TodayQuotesService.toDailyQuotes(cacheItem);
    }
}
