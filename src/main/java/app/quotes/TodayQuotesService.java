/*
 * Serves the day's DailyQuotesDto, preferring the LocalCache entry under "cache_today_quotes" and
 * otherwise asking QuotesRepository. getTodayQuotes emits the cached data only when the DTO's own
 * date is today; if not, it drops the entry and fetches by the current date string. A successful
 * fetch flows through SaveQuotesConsumer into saveToCache and storeDailyQuotes. That step checks
 * isValid before writing a fresh CacheItem under the same key.
 */
package app.quotes;

import android.text.format.DateUtils;
import android.util.Log;

import app.remote.QuotesRepository;

import com.beltenex.quotes.repository.remote.model.CacheItem;
import com.beltenex.quotes.repository.remote.model.DailyQuoteDto;
import com.beltenex.quotes.repository.remote.model.DailyQuotesDto;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import io.reactivex.Single;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TodayQuotesService {
    public static final Companion Companion = new Companion(null);
    private final LocalCache localCache;

    public TodayQuotesService(LocalCache localCache) {
        Intrinsics.checkNotNullParameter(localCache, "localCache");
        this.localCache = localCache;
    }

    /**
     * Static entry points called by CachedQuotesCallable and SaveQuotesConsumer; they only
     * delegate to the private helpers below.
     */
    public static DailyQuotesDto toDailyQuotes(CacheItem item) {
        return extractQuotes(item);
    }

    public static void saveToCache(TodayQuotesService service, DailyQuotesDto dto) {
        storeDailyQuotes(service, dto);
    }

    private static final DailyQuotesDto extractQuotes(CacheItem item) {
        return (DailyQuotesDto) item.getData();
    }

    private static final void storeDailyQuotes(TodayQuotesService service, DailyQuotesDto dto) {
        Intrinsics.checkNotNullParameter(service, "this$0");
        Intrinsics.checkNotNullExpressionValue(dto, "it");
        // Invalid data throws instead of being cached. Raised inside doOnSuccess, RxJava turns
        // this into onError for the subscriber, and nothing is written.
        if (!service.isValid(dto)) {
            throw new RuntimeException("DailyQuotes data is invalid");
        }
        // The stored timestamp is the save time; getTodayQuotes judges freshness by the DTO's
        // date, not by this value.
        CacheItem item = new CacheItem<>(dto, System.currentTimeMillis());
        service.localCache.put("cache_today_quotes", item);
        Log.d("TodayQuotesService", "Saving today's quotes to the cache");
    }

    /**
     * True only when the morning, evening and previous-evening entries each exist with a non-null
     * quote id and a non-null trending value. Any missing piece gives false.
     */
    private final boolean isValid(DailyQuotesDto dto) {
        DailyQuoteDto morningQuotes = dto.getMorningQuotes();
        Long nullId = null;
        if ((morningQuotes != null ? morningQuotes.getQuoteId() : null) != null
                && dto.getMorningQuotes().getTrending() != null) {
            DailyQuoteDto eveningQuotes = dto.getEveningQuotes();
            if ((eveningQuotes != null ? eveningQuotes.getQuoteId() : null) != null
                    && dto.getEveningQuotes().getTrending() != null) {
                DailyQuoteDto previousEveningQuotes = dto.getPreviousEveningQuotes();
                if ((previousEveningQuotes != null ? previousEveningQuotes.getQuoteId() : nullId) != null
                        && dto.getPreviousEveningQuotes().getTrending() != null) {
                    return true;
                }
            }
        }
        return false;
    }

    public final Single<DailyQuotesDto> getTodayQuotes() {
        CacheItem item = localCache.getByClass("cache_today_quotes", DailyQuotesDto.class);
        if (item != null) {
            Date date = ((DailyQuotesDto) item.getData()).getDate();
            // A null date counts as stale. DateUtils.isToday compares against the device's current
            // day in its default time zone.
            if (date != null && DateUtils.isToday(date.getTime())) {
                Log.d("TodayQuotesService", "Getting today's quotes from the cache");
                Single cachedQuotes = Single.fromCallable(new CachedQuotesCallable(item));
                Intrinsics.checkNotNullExpressionValue(cachedQuotes, "fromCallable { cachedItem.data }");
                return cachedQuotes;
            }
            Log.d("TodayQuotesService", "Cached quotes are out of date - removing them");
            // Removal happens only when an entry existed but was not for today, and it comes
            // before the network request.
            localCache.remove("cache_today_quotes");
        }
        // Formats the current date as a two-digit day, two-digit month and four-digit year joined
        // by hyphens. Locale.ENGLISH keeps the digits ASCII whatever the device locale.
        String dateString = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());
        QuotesRepository remoteRepository = QuotesRepository.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(dateString, "date");
        // doOnSuccess saves the result before it reaches the subscriber; a failed fetch skips
        // saving entirely.
        Single<DailyQuotesDto> remoteQuotes = remoteRepository.fetchDailyQuotes(dateString).doOnSuccess(new SaveQuotesConsumer(this));
        Intrinsics.checkNotNullExpressionValue(remoteQuotes, "RemoteRepository.getDail\u2026      }\n                }");
        return remoteQuotes;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
