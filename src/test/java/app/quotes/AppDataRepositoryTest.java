/*
 * Exercises the program's AppDataRepository for today's and popular quotes against the backend and
 * the installed quotes database. ProgramData supplies the repositories, blocking awaits and a way
 * to take the backend offline. Each test reads or rewrites the repository's cached entries through
 * cache(), which uses the same preference keys and the component's Gson, so entries can be aged or
 * backdated. The usual order is to let the repository fill the cache, then change the entry or the
 * backend, then call again. The test then checks whether the answer came from the cache, from a
 * new fetch, or as an error that also removed the entry.
 */
package app.quotes;

import static app.quotes.ProgramData.await;
import static app.quotes.ProgramData.failure;
import static app.quotes.ProgramData.prefs;
import static app.quotes.ProgramData.whileBackendDown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import android.text.format.DateUtils;

import app.di.AppComponentImpl;
import app.prefs.PrefsStore;
import app.quotes.AppDataRepository.QuotePeriod;
import app.quotes.dao.Quote;
import app.quotes2.ContentType;
import app.quotes2.Resource;
import app.remote.QuotesRepository;
import com.beltenex.quotes.host.Host;
import com.beltenex.quotes.host.NewProcess;
import com.beltenex.quotes.repository.remote.model.CacheItem;
import com.beltenex.quotes.repository.remote.model.DailyQuoteDto;
import com.beltenex.quotes.repository.remote.model.DailyQuotesDto;
import com.beltenex.quotes.repository.remote.model.PopularQuotesDto;
import com.beltenex.quotes.repository.remote.model.TodayQuoteType;
import com.beltenex.quotes.repository.remote.model.TodayQuotes;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Today's and popular quotes: the backend's answers, read from Room and kept in the program's cache. */
@RunWith(RobolectricTestRunner.class)
public class AppDataRepositoryTest {
    /**
     * Keys under which the repository stores its today and popular answers; cache() must use the
     * same keys to see those entries.
     */
    private static final String TODAY_KEY = "cache_today_quotes";
    private static final String POPULAR_KEY = "cache_popular_quotes";

    /** The program's cache over its preferences (the component's Gson). */
    private static LocalCache cache() {
        // Each call makes a new cache over the default preferences, so it reads whatever the
        // repository has written by then.
        return new LocalCache(new PrefsStore(prefs()), new AppComponentImpl(Host.app()).provideGson());
    }

    /**
     * A set, so comparisons ignore order and repeated ids.
     */
    private static HashSet<Long> ids(List<Quote> quotes) {
        HashSet<Long> ids = new HashSet<>();
        for (Quote quote : quotes) ids.add(quote.getId());
        return ids;
    }

    @Test
    public void todaysQuotesComeFromTheBackendAndAreCachedForTheDay() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // The old default zone is restored in finally, so the change never leaks into other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo")); // a device east of UTC
        try {
            ProgramData data = new ProgramData();
            TodayQuotes today = await(data.app.getTodayQuotes());
            String date = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date());
            // The expected answer is fetched directly for today's date, and the matching part is
            // chosen by the type the repository reported.
            DailyQuotesDto served = await(QuotesRepository.INSTANCE.fetchDailyQuotes(date));
            DailyQuoteDto part = today.getType() == TodayQuoteType.MORNING ? served.getMorningQuotes()
                    : today.getType() == TodayQuoteType.EVENING ? served.getEveningQuotes() : served.getPreviousEveningQuotes();
            assertEquals((long) part.getQuoteId(), today.getQuote().getId());
            assertFalse(today.getQuote().getBody().isEmpty());
            // Trending is compared as sets of ids, so order is ignored.
            assertEquals(new HashSet<>(part.getTrending()), ids(today.getTrending()));
            assertTrue(DateUtils.isToday(today.getDate().getTime()));

            // With the backend stopped, the same quote must still come back, which only the cached
            // entry can supply.
            whileBackendDown(() -> assertEquals(today.getQuote().getId(), await(data.app.getTodayQuotes()).getQuote().getId()));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aDayQuoteMissingFromTheDatabaseFallsBackToTheDaysNumber() throws Exception {
        ProgramData data = new ProgramData();
        // Days since the epoch modulo 1000, so the value is always 0 to 999; for example, day
        // 19800 gives 800.
        long fallbackId = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis()) % 1000;
        SQLiteDatabase db = SQLiteDatabase.openDatabase(Host.app().getDatabasePath("store.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Copies row 1 under the fallback id with a known body; OR REPLACE covers an existing row
        // with that id, including id 1 itself.
        db.execSQL("INSERT OR REPLACE INTO quotes (author_id, category_id, body, author_name, category_name, author_image, tags, related, order_index, viewed, viewed_at, _id)"
                + " SELECT author_id, category_id, 'Fallback of the day', author_name, category_name, author_image, tags, related, order_index, 0, 0, ? FROM quotes WHERE _id = 1",
                new Object[] {fallbackId});
        // With every other row gone, the backend's quote id can't be found locally unless it
        // equals the fallback id.
        db.execSQL("DELETE FROM quotes WHERE _id <> ?", new Object[] {fallbackId});
        db.close();

        TodayQuotes today = await(data.app.getTodayQuotes());
        assertEquals(fallbackId, today.getQuote().getId());
        assertEquals("Fallback of the day", today.getQuote().getBody());
    }

    @Test
    public void yesterdaysCachedQuotesAreDroppedAndTheBackendDownFails() throws Exception {
        ProgramData data = new ProgramData();
        await(data.app.getTodayQuotes());
        CacheItem<DailyQuotesDto> item = cache().getByClass(TODAY_KEY, DailyQuotesDto.class);
        DailyQuotesDto dto = item.getData();
        // Only the date moves back one day; the original timestamp is kept, so the date is the
        // only change under test.
        Date yesterday = new Date(dto.getDate().getTime() - TimeUnit.DAYS.toMillis(1));
        cache().put(TODAY_KEY, new CacheItem<>(new DailyQuotesDto(yesterday, dto.getPreviousEveningQuotes(), dto.getMorningQuotes(), dto.getEveningQuotes()), item.getTimestamp()));

        // The stored entry is from yesterday and the backend is unreachable, so the call must
        // fail.
        whileBackendDown(() -> failure(data.app.getTodayQuotes()));
        // The failing call must also have removed the stale entry.
        assertNull(cache().getByClass(TODAY_KEY, DailyQuotesDto.class));
    }

    private static Quote find(List<Quote> quotes, long id) {
        for (Quote quote : quotes) if (quote.getId() == id) return quote;
        // The failure message lists the ids that are present, which shows what the popular list
        // did contain.
        throw new AssertionError("quote " + id + " is not among " + ids(quotes));
    }

    @Test
    public void popularQuotesComeSortedByCountAndStayCachedFifteenMinutes() throws Exception {
        ProgramData data = new ProgramData();
        // Counts are read before favouriting, so the expectations hold whatever earlier tests left
        // on the backend.
        long first = NewProcess.backend().favouriteCount(21);
        long second = NewProcess.backend().favouriteCount(22);
        await(data.users.setFavourite(21, true));
        await(data.users.setFavourite(22, true));
        await(data.users.setFavourite(22, true));
        // Favourites reach the backend asynchronously, so each wait lasts up to ten seconds; quote
        // 22 must reach second + 2 after its two calls.
        ProgramData.awaitFavourites(21, first + 1);
        ProgramData.awaitFavourites(22, second + 2);

        List<Quote> daily = await(data.app.getPopularQuotes(QuotePeriod.DAILY));
        // Each count must be at least the next one's, so the list is in non-increasing order.
        for (int i = 1; i < daily.size(); i++) assertTrue(daily.get(i - 1).getCount() >= daily.get(i).getCount());
        assertEquals(first + 1, (long) find(daily, 21).getCount());
        assertEquals(second + 2, (long) find(daily, 22).getCount());
        assertTrue(find(daily, 21).isFavorite());

        await(data.users.setFavourite(21, true));
        ProgramData.awaitFavourites(21, first + 2);
        // A further favourite has reached the backend, yet the answer still shows first + 1
        // because it comes from the cached list.
        assertEquals(first + 1, (long) find(await(data.app.getPopularQuotes(QuotePeriod.DAILY)), 21).getCount());

        CacheItem<PopularQuotesDto> cached = cache().getByClass(POPULAR_KEY, PopularQuotesDto.class);
        // Backdating the stored timestamp by 15 minutes makes the next request fetch again, which
        // now reports first + 2.
        cache().put(POPULAR_KEY, new CacheItem<>(cached.getData(), cached.getTimestamp() - TimeUnit.MINUTES.toMillis(15)));
        assertEquals(first + 2, (long) find(await(data.app.getPopularQuotes(QuotePeriod.ALL_TIME)), 21).getCount());
    }

    @Test
    public void popularQuotesWithAnExpiredCacheAndTheBackendDownShowAnError() throws Exception {
        ProgramData data = new ProgramData();
        // Fills the popular cache, then backdates it by 15 minutes so that it has expired.
        await(data.app.getPopularQuotes(QuotePeriod.WEEKLY));
        CacheItem<PopularQuotesDto> cached = cache().getByClass(POPULAR_KEY, PopularQuotesDto.class);
        cache().put(POPULAR_KEY, new CacheItem<>(cached.getData(), cached.getTimestamp() - TimeUnit.MINUTES.toMillis(15)));

        // The view model comes from the factory taken from the sign-in screen.
        app.quotes3.QuotesViewModel popular = data.viewModels.create(app.quotes3.QuotesViewModel.class);
        whileBackendDown(() -> {
            popular.loadQuotes(ContentType.POPULAR_WEEK);
            // Idling runs the load's posted results while the backend is still down.
            Host.idle();
        });
        // The failure must reach the view model's quotes value as ERROR, and the expired entry
        // must be gone from the cache.
        assertEquals(Resource.Status.ERROR, popular.getQuotes().getValue().getStatus());
        assertNull(cache().getByClass(POPULAR_KEY, PopularQuotesDto.class));
    }
}
