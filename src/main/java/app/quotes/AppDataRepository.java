/*
 * Serves the app's quote screens as RxJava Singles. Each public method either wraps a Room DAO
 * read in a callable, or first obtains the user's favourite ids (or viewed photo ids) and then
 * flatMaps into a DAO read or a NorteVanRepository call, setting each result's favourite or viewed
 * flag from that set. Popular quotes are looked up in a time-stamped LocalCache entry before any
 * remote fetch, and today's quotes come from TodayQuotesService. Chains that need a set in a later
 * step keep it in a fresh ObjectRef written by an earlier step, so step order matters. The
 * database itself is opened lazily on first use.
 */
package app.quotes;

import android.content.Context;
import android.util.Log;

import app.paging.Page;
import app.quotes.dao.Author;
import app.quotes.dao.Category;
import app.quotes.dao.Quote;
import app.quotes.dao.QuoteDao;
import app.quotes2.Constants;
import app.referral.TimeHelper;
import app.remote.QuotesRepository;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import com.beltenex.quotes.repository.local.AppDatabase;
import com.beltenex.quotes.repository.remote.model.CacheItem;
import com.beltenex.quotes.repository.remote.model.DailyQuoteDto;
import com.beltenex.quotes.repository.remote.model.DailyQuotesDto;
import com.beltenex.quotes.repository.remote.model.PopularItemDto;
import com.beltenex.quotes.repository.remote.model.PopularQuotesDto;
import com.beltenex.quotes.repository.remote.model.TodayQuoteType;
import com.beltenex.quotes.repository.remote.model.TodayQuotes;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import zalvefen.NorteVanRepository;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Reads quotes, authors and categories from the Room database, photo quotes from
 * NorteVanRepository, and the today and popular lists from remote sources, then flags each
 * result against the user's favourite ids. Database reads run inside Single.h callables, so they
 * run once for each subscription.
 */
public final class AppDataRepository implements QuoteRemoteSource {
    /**
     * Lifetime of the popular-quotes cache entry: 900_000 ms is 15 minutes, compared against now
     * minus the entry's stored timestamp.
     */
    private final int cacheExpiryMs = 900_000;

    /**
     * Holds the Room database behind a kotlin Lazy, so the constructor builds no database; the
     * first getDatabase call, made inside a callable at subscription time, builds it through
     * AppDatabaseProvider.
     */
    private final Lazy database$delegate;
    /**
     * Source of the photo-quote list and the viewed id set; getZalveFen loads single items from
     * userDataRepository instead.
     */
    private final NorteVanRepository norteVanRepository;

    /**
     * Holds time-stamped CacheItems; this class reads and writes only the entry under
     * popularCacheKey.
     */
    private final LocalCache localCache;
    /**
     * Supplies the DailyQuotesDto for getTodayQuote and getTodayQuotes; this class does not cache
     * it.
     */
    private final TodayQuotesService todayQuotesInteractor;

    /**
     * Key for one PopularQuotesDto that holds the daily, weekly and all-time lists together, so a
     * single cached entry serves every QuotePeriod.
     */
    private final String popularCacheKey;
    private final String todayCacheKey;
    private final String logTag;
    /**
     * Number of favourite ids per page in buildQuotePage, and the divisor for the page count.
     */
    private final int pageSize;
    /**
     * Source of the favourite id set that almost every quote read flags against, and the target of
     * favourite writes for photo quotes.
     */
    private final UserQuoteRepository userDataRepository;

    public enum QuotePeriod {
        DAILY,
        WEEKLY,
        MONTHLY,
        ALL_TIME
    }

    /**
     * Checks each dependency for null and stores it; the context is kept only by the lazy database
     * provider, which uses it when the database is first needed.
     */
    public AppDataRepository(Context context,
                             UserQuoteRepository userDataRepository,
                             LocalCache localCache,
                             TodayQuotesService todayQuotesInteractor,
                             NorteVanRepository norteVanRepository) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(userDataRepository, "userDataRepository");
        Intrinsics.checkNotNullParameter(localCache, "localCache");
        Intrinsics.checkNotNullParameter(todayQuotesInteractor, "todayQuotesInteractor");
        Intrinsics.checkNotNullParameter(norteVanRepository, "norteVanRepository");
        this.userDataRepository = userDataRepository;
        this.localCache = localCache;
        this.todayQuotesInteractor = todayQuotesInteractor;
        this.norteVanRepository = norteVanRepository;
        this.logTag = "AppDataRepository";
        this.todayCacheKey = "cache_today_quotes";
        this.popularCacheKey = "cache_popular_quotes";
        this.pageSize = 50;
        this.database$delegate = LazyKt.lazy(new AppDatabaseProvider(context));
    }

    /**
     * Emits the DAO's quote history list as is; unlike the favourite-aware reads below, no
     * favourite flags are set here.
     */
    public final Single<List<Quote>> getQuotesHistory() {
        Single call = Single.fromCallable(() -> loadAllQuotesFromDao(this));
        Intrinsics.checkNotNullExpressionValue(call, "fromCallable {\n         \u2026QuotesHistory()\n        }");
        return call;
    }

    /**
     * Each subscription writes the current time as quote j's viewed time through updateViewedAt
     * and emits that call's Integer result, so subscribing twice writes twice.
     */
    public final Single<Integer> getQuoteRank(long j) {
        Single call = Single.fromCallable(() -> loadViewCountValue(this, j));
        Intrinsics.checkNotNullExpressionValue(call, "fromCallable {\n         \u2026ntTimeMillis())\n        }");
        return call;
    }

    /**
     * Last step of getNorteVan: defers the marking to a callable, so the viewed set stored in
     * objectRef by the earlier step is read when this inner Single runs.
     */
    private static final SingleSource createViewedSingle(ObjectRef objectRef, List list) {
        Intrinsics.checkNotNullParameter(objectRef, "$viewed");
        Intrinsics.checkNotNullParameter(list, "it");
        return Single.fromCallable(() -> markViewed(list, objectRef));
    }

    /**
     * Builds one ZalveFen per DTO, with the viewed flag set when its id is in the viewed set.
     * objectRef.element is filled by setViewedAndLoadPhoto earlier in the getNorteVan chain. While it
     * is null, every item counts as not viewed.
     */
    private static final List markViewed(List list, ObjectRef objectRef) {
        Intrinsics.checkNotNullParameter(list, "$it");
        Intrinsics.checkNotNullParameter(objectRef, "$viewed");
        Collection arrayList = new ArrayList();
        for (Object next : list) {
            ZalveFenDto zalveFenDto = (ZalveFenDto) next;
            HashSet hashSet = (HashSet) objectRef.element;
            boolean z = false;
            if (hashSet != null) {
                z = hashSet.contains(zalveFenDto.getId());
            }
            // Only id, thumbnail and the viewed flag are filled; image, counts and liked are
            // passed as null, unlike the full item built in buildQuoteItem.
            arrayList.add(new ZalveFen(zalveFenDto.getId(), zalveFenDto.getThumbnail(), z, null, null, null, null, null, 248, null));
        }
        return (List) arrayList;
    }

    /**
     * Cache-hit path of getPopularQuotes: once the favourite ids arrive, maps the cached DTO
     * inside a callable, so the DAO lookup in toPopularQuotes runs on subscription.
     */
    private static final SingleSource createPopularQuotesSingle(AppDataRepository appDataRepository,
                                                                CacheItem cacheItem,
                                                                QuotePeriod quotePeriod,
                                                                HashSet hashSet) {
        Intrinsics.checkNotNullParameter(appDataRepository, "this$0");
        Intrinsics.checkNotNullParameter(quotePeriod, "$type");
        Intrinsics.checkNotNullParameter(hashSet, "it");
        return Single.fromCallable(() -> mapPopularQuotes(appDataRepository, cacheItem, quotePeriod, hashSet));
    }

    private static final List mapPopularQuotes(AppDataRepository appDataRepository,
                                               CacheItem cacheItem,
                                               QuotePeriod quotePeriod,
                                               HashSet hashSet) {
        Intrinsics.checkNotNullParameter(appDataRepository, "this$0");
        Intrinsics.checkNotNullParameter(quotePeriod, "$type");
        Intrinsics.checkNotNullParameter(hashSet, "$it");
        return appDataRepository.toPopularQuotes((PopularQuotesDto) cacheItem.getData(), quotePeriod, hashSet);
    }

    /**
     * Zip combiner for the network path: stamps the fetched DTO with the current time and stores
     * it under popularCacheKey before mapping, so calls for any period within the next 15 minutes
     * reuse it; a null DTO ends in a RuntimeException.
     */
    private static final List fetchAndCachePopularQuotes(AppDataRepository appDataRepository,
                                                         QuotePeriod quotePeriod,
                                                         PopularQuotesDto popularQuotesDto,
                                                         HashSet hashSet) {
        Intrinsics.checkNotNullParameter(appDataRepository, "this$0");
        Intrinsics.checkNotNullParameter(quotePeriod, "$type");
        Intrinsics.checkNotNullParameter(hashSet, "favourites");
        CacheItem cacheItem = new CacheItem(popularQuotesDto, System.currentTimeMillis());
        appDataRepository.localCache.put(appDataRepository.popularCacheKey, cacheItem);
        if (popularQuotesDto != null) {
            return appDataRepository.toPopularQuotes(popularQuotesDto, quotePeriod, hashSet);
        }
        throw new RuntimeException("PopularQuotesDto is null");
    }

    /**
     * Turns one period's PopularItemDto list into Quote rows with favourite flag and count set,
     * sorted by count from highest to lowest; a null list throws.
     */
    private final List<Quote> toPopularQuotes(
            PopularQuotesDto popularQuotesDto,
            QuotePeriod quotePeriod,
            HashSet<Long> hashSet) {
        List<PopularItemDto> daily;
        // Only the ordinal picks the list: 0 (DAILY) reads daily, 1 (WEEKLY) reads weekly, and any
        // other value, MONTHLY included, reads the all-time list.
        int i11 = quotePeriod.ordinal();
        if (i11 == 0) {
            daily = popularQuotesDto.getDaily();
        } else if (i11 != 1) {
            daily = popularQuotesDto.getAllTime();
        } else {
            daily = popularQuotesDto.getWeekly();
        }
        if (daily != null) {
            // Items without a quote id are dropped before the DAO lookup, so they never appear in
            // the result.
            Collection arrayList = new ArrayList();
            for (PopularItemDto popularItem : daily) {
                Long quoteId = popularItem.getQuoteId();
                if (quoteId != null) {
                    arrayList.add(quoteId);
                }
            }
            List<app.quotes.dao.Quote> byIds = getDatabase().quoteDao().getByIds((List) arrayList);
            // getByIds may return rows in any order, so each quote finds its count by scanning the
            // period list for the first item with the same id, a nested loop over both lists.
            for (app.quotes.dao.Quote next : byIds) {
                next.setFavorite(hashSet.contains(Long.valueOf(next.getId())));
                Iterator<PopularItemDto> it = daily.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    PopularItemDto next2 = it.next();
                    long id = next.getId();
                    Long quoteId2 = next2.getQuoteId();
                    if (quoteId2 != null && id == quoteId2.longValue()) {
                        next.setCount(next2.getCount());
                        break;
                    }
                }
            }
            // Example: items (id 5, count 30) and (id 9, count 12) give quote 5 then quote 9,
            // whatever order the DAO returned them in.
            return CollectionsKt.sortedWith(byIds, new ReverseQuoteComparator<>());
        }
        throw new RuntimeException("Quotes are null.");
    }

    /**
     * Loads every quote from the DAO and flags those whose id is in the favourite set; quotes that
     * are not favourites stay in the list with the flag false.
     */
    public final Single<List<Quote>> getAllFavouriteQuotes() {
        Single g11 = userDataRepository.getFavouriteIds().flatMap(favourites -> createFavouritesSingle(this, favourites));
        Intrinsics.checkNotNullExpressionValue(g11, "userDataRepository.getFa\u2026          }\n            }");
        return g11;
    }

    /**
     * relatedQuotes is a comma-separated id list that loadRelatedQuotes parses; each quote found
     * is flagged against the favourite ids.
     */
    public final Single<List<Quote>> getRelatedQuotesByIds(String relatedQuotes) {
        Intrinsics.checkNotNullParameter(relatedQuotes, "relatedQuotes");
        Single g11 = userDataRepository.getFavouriteIds().flatMap(favourites -> loadRelatedQuotesSingle(relatedQuotes, this, favourites));
        Intrinsics.checkNotNullExpressionValue(g11, "userDataRepository.getFa\u2026          }\n            }");
        return g11;
    }

    /**
     * Runs the DAO's search with the tag text, then flags favourites; the same search backs
     * searchQuotesInFavourites.
     */
    public final Single<List<Quote>> getQuotesByTag(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Single g11 = userDataRepository.getFavouriteIds().flatMap(favourites -> createTagQuotesSingle(this, tag, favourites));
        Intrinsics.checkNotNullExpressionValue(g11, "userDataRepository.getFa\u2026          }\n            }");
        return g11;
    }

    /**
     * Two-step chain: the first flatMap stores the favourite set in objectRef and loads all
     * quotes, and the second picks the quote with the earliest viewedAt and flags it from that
     * stored set.
     */
    public final Single<Quote> getRandomFavouriteQuote() {
        ObjectRef objectRef = new ObjectRef<>();
        Single g12 = userDataRepository.getFavouriteIds()
                .flatMap(favourites -> setFavouritesAndFetch(objectRef, this, favourites))
                .flatMap(quotes -> toFavouriteQuotesSingle(objectRef, quotes));
        Intrinsics.checkNotNullExpressionValue(g12, "userDataRepository.getFa\u2026          }\n            }");
        return g12;
    }

    public final Single<Author> getAuthor(long j) {
        Single call = Single.fromCallable(() -> loadAuthorById(this, j));
        Intrinsics.checkNotNullExpressionValue(call, "fromCallable { roomDatab\u2026o().getAuthor(authorId) }");
        return call;
    }

    /**
     * Joins author names from the database with the authors of the quotes from
     * userDataRepository.getCyriFen into one list without duplicates; zip waits for both sources
     * and fails if either fails.
     */
    public final Single<List<String>> getMyQuoteAuthors() {
        Single o = Single.zip(Single.fromCallable(() -> fetchAllAuthorRecords(this)), userDataRepository.getCyriFen(),
                (authorNames, cyriFen) -> combineAuthorsAndQuotes(authorNames, cyriFen));
        Intrinsics.checkNotNullExpressionValue(o, "zip(\n            Single.\u2026)\n            }\n        )");
        return o;
    }

    /**
     * Quotes for author id j, each flagged against the favourite ids.
     */
    public final Single<List<Quote>> getQuotesByAuthor(long j) {
        Single g11 = userDataRepository.getFavouriteIds().flatMap(favourites -> createAuthorQuotesSingle(this, j, favourites));
        Intrinsics.checkNotNullExpressionValue(g11, "userDataRepository.getFa\u2026          }\n            }");
        return g11;
    }

    /**
     * Maps today's DTO to the quote for one slot; getTodayQuoteByType returns null for types other
     * than MORNING or EVENING, or when the slot or its id is missing, and RxJava's map turns a
     * null result into an error.
     */
    public final Single<Quote> getTodayQuote(TodayQuoteType todayQuoteType) {
        Intrinsics.checkNotNullParameter(todayQuoteType, "type");
        Single j = todayQuotesInteractor.getTodayQuotes().map(dto -> getTodayQuoteForType(this, todayQuoteType, dto));
        Intrinsics.checkNotNullExpressionValue(j, "todayQuotesInteractor.ge\u2026e(it, type)\n            }");
        return j;
    }

    public final Single<List<Author>> getAllAuthors() {
        Single call = Single.fromCallable(() -> loadAllAuthors(this));
        Intrinsics.checkNotNullExpressionValue(call, "fromCallable { roomDatab\u2026orDao().getAllAuthors() }");
        return call;
    }

    /**
     * Pairs today's DTO with the favourite ids; mapTodayQuotes picks the slot by the current day
     * part, so the same DTO can give a different main quote at different times of day.
     */
    public final Single<TodayQuotes> getTodayQuotes() {
        Single o = Single.zip(todayQuotesInteractor.getTodayQuotes(), userDataRepository.getFavouriteIds(),
                (dto, favourites) -> toTodayQuotes(this, dto, favourites));
        Intrinsics.checkNotNullExpressionValue(o, "zip(\n            todayQu\u2026}\n            }\n        )");
        return o;
    }

    public final Single<List<Category>> getAllCategories() {
        Single call = Single.fromCallable(() -> loadAllCategories(this));
        Intrinsics.checkNotNullExpressionValue(call, "fromCallable { roomDatab\u2026ao().getAllCategories() }");
        return call;
    }

    /**
     * Quotes that getQuotesFrom returns for Constants.FIRST_RECENT_QUOTE_ID, ordered by ascending
     * viewedAt and flagged as favourite or not.
     */
    public final Single<List<Quote>> getRecentQuotes() {
        Single g11 = userDataRepository.getFavouriteIds().flatMap(favourites -> createFavouriteQuotesSingle(this, favourites));
        Intrinsics.checkNotNullExpressionValue(g11, "userDataRepository.getFa\u2026          }\n            }");
        return g11;
    }

    /**
     * Quotes in category j with favourite flags; quotes that are not favourites stay in the list.
     */
    public final Single<List<Quote>> getFavouriteQuotesByCategory(long j) {
        Single g11 = userDataRepository.getFavouriteIds().flatMap(favourites -> createCategoryQuotesSingle(this, j, favourites));
        Intrinsics.checkNotNullExpressionValue(g11, "userDataRepository.getFa\u2026          }\n            }");
        return g11;
    }

    public final Single<List<Author>> searchAuthors(String str) {
        Intrinsics.checkNotNullParameter(str, "query");
        Single call = Single.fromCallable(() -> findAuthorsByQuery(this, str));
        Intrinsics.checkNotNullExpressionValue(call, "fromCallable { roomDatab\u2026ao().findAuthors(query) }");
        return call;
    }

    /**
     * Keeps only the NorteVanRepository photo quotes whose id is in the user's favourites, each
     * emitted with viewed and liked true; the favourites set reaches the last step through
     * objectRef.
     */
    public final Single<List<ZalveFen>> getViewedQuotes() {
        ObjectRef objectRef = new ObjectRef<>();
        Single g12 = userDataRepository.getFavourites()
                .flatMap(favourites -> setFavouritesAndGetPhotos(objectRef, this, favourites))
                .flatMap(quotes -> wrapFavourites(objectRef, quotes));
        Intrinsics.checkNotNullExpressionValue(g12, "userDataRepository.getFa\u2026          }\n            }");
        return g12;
    }

    public final Single<List<Category>> searchCategories(String str) {
        Intrinsics.checkNotNullParameter(str, "query");
        Single call = Single.fromCallable(() -> findCategoriesByQuery(this, str));
        Intrinsics.checkNotNullExpressionValue(call, "fromCallable { roomDatab\u2026).findCategories(query) }");
        return call;
    }

    /**
     * Runs the DAO search for the query over all quotes; the favourite ids only set each quote's
     * flag and do not filter the results.
     */
    public final Single<List<Quote>> searchQuotesInFavourites(String str) {
        Intrinsics.checkNotNullParameter(str, "query");
        Single g11 = userDataRepository.getFavouriteIds().flatMap(favourites -> createQuoteSearchSingle(this, str, favourites));
        Intrinsics.checkNotNullExpressionValue(g11, "userDataRepository.getFa\u2026          }\n            }");
        return g11;
    }

    /**
     * Pages over the favourite ids rather than over all quotes: i11 is the zero-based page index
     * and z asks for a single-item page; buildQuotePage does the slicing.
     */
    public final Single<Page<Quote>> getPagedQuotes(int i11, boolean z) {
        Single g11 = userDataRepository.getFavouriteIds().flatMap(favourites -> buildQuotePage(z, this, i11, favourites));
        Intrinsics.checkNotNullExpressionValue(g11, "userDataRepository.getFa\u2026          }\n            }");
        return g11;
    }

    /**
     * The cache check runs when this method is called, not when the returned Single is subscribed,
     * so a Single held past the 15-minute window still maps the entry it saw.
     */
    public final Single<List<Quote>> getPopularQuotes(QuotePeriod quotePeriod) {
        Intrinsics.checkNotNullParameter(quotePeriod, "type");
        CacheItem byClass = localCache.getByClass(popularCacheKey, PopularQuotesDto.class);
        if (byClass != null) {
            Log.d(logTag, "Cached item found");
            // Age of the entry. Example: an entry stamped 600_000 ms ago is still valid and logs
            // (900_000 - 600_000) / 1000 = 300 seconds left.
            long timestamp = System.currentTimeMillis() - byClass.getTimestamp();
            int i11 = cacheExpiryMs;
            // the cached popular quotes are served until they expire
            if (timestamp < ((long) i11)) {
                Log.d(logTag, "Cached item still valid, will expire in " + (((long) i11) - timestamp) / 1000 + "s");
                Single g11 = userDataRepository.getFavouriteIds().flatMap(favourites -> createPopularQuotesSingle(this, byClass, quotePeriod, favourites));
                Intrinsics.checkNotNullExpressionValue(g11, "userDataRepository.getFa\u2026) }\n                    }");
                return g11;
            }
            // An expired entry is removed before the fetch; fetchAndCachePopularQuotes then stores
            // a fresh one.
            localCache.remove(popularCacheKey);
            Log.d(logTag, "Cached item expired");
        } else {
            Log.d(logTag, "Cached item NOT found");
        }
        Log.d(logTag, "Fetching data from the server");
        // Network path: zip runs the popular-quotes fetch and the favourite-id read together and
        // maps them once both have arrived.
        Single o = Single.zip(QuotesRepository.INSTANCE.fetchPopularQuotes(), userDataRepository.getFavouriteIds(),
                (dto, favourites) -> fetchAndCachePopularQuotes(this, quotePeriod, dto, favourites));
        Intrinsics.checkNotNullExpressionValue(o, "zip(\n            RemoteR\u2026}\n            }\n        )");
        return o;
    }

    /**
     * Zips the favourite and viewed id sets and stores them in two holders, then loads the photo
     * quote from userDataRepository and builds the full item with liked and viewed flags; the Unit
     * step only makes the load wait until both sets are stored.
     */
    public final Single<ZalveFen> getZalveFen(String str) {
        Intrinsics.checkNotNullParameter(str, "zalveFenId");
        ObjectRef objectRef = new ObjectRef<>();
        ObjectRef objectRef2 = new ObjectRef<>();
        Single g11 = Single.zip(userDataRepository.getFavourites(), norteVanRepository.getViewedNorteVan(),
                        (favourites, viewed) -> applyFavouritesAndViewed(objectRef, objectRef2, favourites, viewed))
                .flatMap(unit -> loadZalveFenDetails(this, str, unit))
                .flatMap(zalveFenDto -> buildQuoteItem(objectRef, objectRef2, zalveFenDto));
        Intrinsics.checkNotNullExpressionValue(g11, "zip(\n            userDat\u2026photoQuote)\n            }");
        return g11;
    }

    /**
     * Lists NorteVanRepository photo quotes with viewed flags: the first flatMap stores the viewed
     * id set, and the second maps each DTO through markViewed.
     */
    public final Single<List<ZalveFen>> getNorteVan() {
        ObjectRef objectRef = new ObjectRef<>();
        Single g12 = norteVanRepository.getViewedNorteVan()
                .flatMap(viewed -> setViewedAndLoadPhoto(objectRef, this, viewed))
                .flatMap(quotes -> createViewedSingle(objectRef, quotes));
        Intrinsics.checkNotNullExpressionValue(g12, "norteVanRepository.ge\u2026          }\n            }");
        return g12;
    }

    /**
     * Nothing is deleted. The id is only recorded as viewed, which later sets the viewed flag in
     * getZalveFen and getNorteVan.
     */
    public final void removeZalveFen(String str) {
        Intrinsics.checkNotNullParameter(str, "zalveFenId");
        norteVanRepository.addViewedZalveFen(str);
    }

    /**
     * After the favourite write completes, the photo quote is loaded again through getZalveFen,
     * so the emitted item carries the new liked flag.
     */
    public final Single<ZalveFen> setZalveFenFavourite(String id, boolean favourite) {
        Intrinsics.checkNotNullParameter(id, "id");
        // toSingleDefault turns the completed favourite write into a Single so that flatMap can
        // follow; the TRUE value itself is not used.
        Single m_ = userDataRepository.updateFavourite(id, favourite).toSingleDefault(Boolean.TRUE)
                .flatMap(it -> loadZalveFenSingle(this, id, it));
        Intrinsics.checkNotNullExpressionValue(m_, "userDataRepository.setFa\u2026toQuote(id)\n            }");
        return m_;
    }

    /**
     * Reads quote j and the favourite ids together through zip and flags the quote; if no quote is
     * found, the Single ends in an error.
     */
    public final Single<Quote> getQuoteWithFavourite(long j) {
        Single o = Single.zip(Single.fromCallable(() -> getQuoteWithFavouriteById(this, j)), userDataRepository.getFavouriteIds(),
                (quote, favourites) -> applyFavourite(quote, favourites));
        Intrinsics.checkNotNullExpressionValue(o, "zip(\n            Single.\u2026)\n            }\n        )");
        return o;
    }

    private static final Quote getQuoteWithFavouriteById(AppDataRepository appDataRepository, long j) {
        Intrinsics.checkNotNullParameter(appDataRepository, "this$0");
        return appDataRepository.getDatabase().quoteDao().getById(j);
    }

    private static final Quote applyFavourite(Quote quote, HashSet hashSet) {
        Intrinsics.checkNotNullParameter(hashSet, "favourites");
        if (quote != null) {
            quote.setFavorite(hashSet.contains(Long.valueOf(quote.getId())));
            return quote;
        }
        throw new RuntimeException("");
    }

    private static final SingleSource createFavouritesSingle(AppDataRepository appDataRepository, HashSet favourites) {
        Intrinsics.checkNotNullParameter(appDataRepository, "this$0");
        Intrinsics.checkNotNullParameter(favourites, "it");
        return Single.fromCallable(() -> loadAllQuotesList(appDataRepository, favourites));
    }

    private static final List loadAllQuotesList(AppDataRepository appDataRepository, HashSet favourites) {
        Intrinsics.checkNotNullParameter(appDataRepository, "this$0");
        Intrinsics.checkNotNullParameter(favourites, "$it");
        AppDatabase database = appDataRepository.getDatabase();
        // toMutableList copies the flagged list, so callers always get a mutable list whatever
        // list type the DAO returns.
        return CollectionsKt.toMutableList(appDataRepository.attachFavourites(database.quoteDao().getAll(), favourites));
    }

    private static final SingleSource createTagQuotesSingle(AppDataRepository appDataRepository, String tag, HashSet favourites) {
        Intrinsics.checkNotNullParameter(appDataRepository, "this$0");
        Intrinsics.checkNotNullParameter(tag, "$tag");
        Intrinsics.checkNotNullParameter(favourites, "it");
        return Single.fromCallable(() -> loadQuotesByTag(appDataRepository, tag, favourites));
    }

    private static final List loadQuotesByTag(AppDataRepository appDataRepository, String tag, HashSet favourites) {
        Intrinsics.checkNotNullParameter(appDataRepository, "this$0");
        Intrinsics.checkNotNullParameter(tag, "$tag");
        Intrinsics.checkNotNullParameter(favourites, "$it");
        AppDatabase database = appDataRepository.getDatabase();
        return CollectionsKt.toMutableList(appDataRepository.attachFavourites(database.quoteDao().search(tag), favourites));
    }

    private static final SingleSource<List<Quote>> setFavouritesAndFetch(ObjectRef favouritesRef, AppDataRepository appDataRepository, HashSet favourites) {
        Intrinsics.checkNotNullParameter(favouritesRef, "$faves");
        Intrinsics.checkNotNullParameter(appDataRepository, "this$0");
        Intrinsics.checkNotNullParameter(favourites, "it");
        // Must happen before toFavouriteQuotesSingle runs: findFirstQuote reads this holder and
        // fails its null check if the holder is unset.
        favouritesRef.element = favourites;
        return Single.fromCallable(() -> loadAllQuotes(appDataRepository));
    }

    private static final List<Quote> loadAllQuotes(AppDataRepository appDataRepository) {
        Intrinsics.checkNotNullParameter(appDataRepository, "this$0");
        AppDatabase database = appDataRepository.getDatabase();
        return database.quoteDao().getAll();
    }

    /**
     * Sets each quote's favourite flag in place from membership in iterable and returns the same
     * list; an empty iterable clears every flag.
     */
    private final List<Quote> attachFavourites(List<Quote> list, Iterable<Long> iterable) {
        for (Quote next : list) {
            next.setFavorite(CollectionsKt.contains(iterable, Long.valueOf(next.getId())));
        }
        return list;
    }

    private static final SingleSource toFavouriteQuotesSingle(ObjectRef favouritesRef, List quotes) {
        Intrinsics.checkNotNullParameter(favouritesRef, "$faves");
        Intrinsics.checkNotNullParameter(quotes, "it");
        return Single.fromCallable(() -> findFirstQuote(quotes, favouritesRef));
    }

    private static final Quote findFirstQuote(List quotes, ObjectRef favouritesRef) {
        Intrinsics.checkNotNullParameter(quotes, "$it");
        Intrinsics.checkNotNullParameter(favouritesRef, "$faves");
        // Sorts the non-null quotes by ascending viewedAt, where compareValues puts null before
        // any value, and takes the first; an empty quote table makes get(0) throw, which fails the
        // Single.
        Quote quote = (Quote) CollectionsKt.sortedWith(CollectionsKt.filterNotNull(quotes), new Comparator() {
            @Override
            public final int compare(Object o, Object o1) {
                return ComparisonsKt.compareValues(((Quote) o).getViewedAt(), ((Quote) o1).getViewedAt());
            }
        }).get(0);
        Object obj = favouritesRef.element;
        Intrinsics.checkNotNull(obj);
        quote.setFavorite(((HashSet) obj).contains(Long.valueOf(quote.getId())));
        return quote;
    }

    private static final Author loadAuthorById(AppDataRepository appDataRepository, long authorId) {
        Intrinsics.checkNotNullParameter(appDataRepository, "this$0");
        AppDatabase database = appDataRepository.getDatabase();
        return database.authorDao().getAuthor(authorId);
    }

    private static final SingleSource loadRelatedQuotesSingle(String raw, AppDataRepository appDataRepository, HashSet favourites) {
        Intrinsics.checkNotNullParameter(raw, "$relatedQuotes");
        Intrinsics.checkNotNullParameter(appDataRepository, "this$0");
        Intrinsics.checkNotNullParameter(favourites, "it");
        return Single.fromCallable(() -> loadRelatedQuotes(raw, appDataRepository, favourites));
    }

    /**
     * Returns author names only, not Author rows; getMyQuoteAuthors is the caller.
     */
    private static final List fetchAllAuthorRecords(AppDataRepository appDataRepository) {
        Intrinsics.checkNotNullParameter(appDataRepository, "this$0");
        AppDatabase database = appDataRepository.getDatabase();
        return database.authorDao().getAuthorNames();
    }

    private static final List loadRelatedQuotes(String raw, AppDataRepository appDataRepository, HashSet favourites) {
        Intrinsics.checkNotNullParameter(raw, "$relatedQuotes");
        Intrinsics.checkNotNullParameter(appDataRepository, "this$0");
        Intrinsics.checkNotNullParameter(favourites, "$it");
        // Example: "12,7,30" gives ids 12, 7 and 30. Parts are not trimmed, so "12, 7" or an empty
        // string makes parseLong throw NumberFormatException, which fails the Single.
        List parts = StringsKt.split(raw, new String[]{","}, false, 0);
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));
        Iterator it = parts.iterator();
        while (it.hasNext()) {
            arrayList.add(Long.parseLong((String) it.next()));
        }
        // Quotes come back in whatever order getByIds returns, not in the order of relatedQuotes.
        return CollectionsKt.toMutableList(appDataRepository.attachFavourites(appDataRepository.getDatabase().quoteDao().getByIds((List) arrayList), favourites));
    }

    private static final List combineAuthorsAndQuotes(List authorNames, List cyriFen) {
        Intrinsics.checkNotNullParameter(authorNames, "authorNames");
        Intrinsics.checkNotNullParameter(cyriFen, "cyriFen");
        // Database names come first, and distinct keeps the first occurrence of each. Example: [A,
        // B] plus quote authors [B, C] gives [A, B, C].
        List K = CollectionsKt.toMutableList(authorNames);
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(cyriFen, 10));
        Iterator it = cyriFen.iterator();
        while (it.hasNext()) {
            arrayList.add(((app.cyrifen.Quote) it.next()).getAuthor());
        }
        K.addAll(arrayList);
        return CollectionsKt.distinct(K);
    }

    /**
     * Reading the Lazy builds the database on first access; callers reach it from callables, so
     * the build runs on whichever scheduler subscribes.
     */
    private final AppDatabase getDatabase() {
        return (AppDatabase) this.database$delegate.getValue();
    }

    private static final SingleSource createAuthorQuotesSingle(AppDataRepository appDataRepository, long id, HashSet favourites) {
        Intrinsics.checkNotNullParameter(appDataRepository, "this$0");
        Intrinsics.checkNotNullParameter(favourites, "it");
        return Single.fromCallable(() -> loadAuthorQuotes(appDataRepository, id, favourites));
    }

    private static final Quote getTodayQuoteForType(AppDataRepository appDataRepository, TodayQuoteType type, DailyQuotesDto dailyQuotesDto) {
        Intrinsics.checkNotNullParameter(appDataRepository, "this$0");
        Intrinsics.checkNotNullParameter(type, "$type");
        Intrinsics.checkNotNullParameter(dailyQuotesDto, "it");
        return appDataRepository.getTodayQuoteByType(dailyQuotesDto, type);
    }

    private static final List loadAuthorQuotes(AppDataRepository appDataRepository, long authorId, HashSet favourites) {
        Intrinsics.checkNotNullParameter(appDataRepository, "this$0");
        Intrinsics.checkNotNullParameter(favourites, "$it");
        AppDatabase database = appDataRepository.getDatabase();
        return CollectionsKt.toMutableList(appDataRepository.attachFavourites(database.quoteDao().getByAuthor(authorId), favourites));
    }

    /**
     * Looks up the slot's quote id and loads that quote; unlike mapTodayQuotes it has no fallback
     * and sets no favourite flag.
     */
    private final Quote getTodayQuoteByType(DailyQuotesDto dailyQuotesDto, TodayQuoteType type) {
        Long l;
        switch (type) {
            case MORNING:
                DailyQuoteDto morningQuotes = dailyQuotesDto.getMorningQuotes();
                if (morningQuotes != null) {
                    l = morningQuotes.getQuoteId();
                } else {
                    l = null;
                }
                if (l != null) {
                    return getDatabase().quoteDao().getById(l.longValue());
                }
                return null;
            case EVENING:
                DailyQuoteDto eveningQuotes = dailyQuotesDto.getEveningQuotes();
                if (eveningQuotes != null) {
                    l = eveningQuotes.getQuoteId();
                } else {
                    l = null;
                }
                if (l != null) {
                    return getDatabase().quoteDao().getById(l.longValue());
                }
                return null;
            default:
                return null;
        }
    }

    private static final List loadAllAuthors(AppDataRepository appDataRepository) {
        Intrinsics.checkNotNullParameter(appDataRepository, "this$0");
        AppDatabase database = appDataRepository.getDatabase();
        return database.authorDao().getAllAuthors();
    }

    /**
     * Zip combiner for getTodayQuotes; a null DTO fails with a RuntimeException before any
     * database read.
     */
    private static final TodayQuotes toTodayQuotes(AppDataRepository appDataRepository, DailyQuotesDto dailyQuotesDto, HashSet hashSet) {
        Intrinsics.checkNotNullParameter(appDataRepository, "this$0");
        Intrinsics.checkNotNullParameter(hashSet, "favourites");
        if (dailyQuotesDto != null) {
            return appDataRepository.mapTodayQuotes(dailyQuotesDto, hashSet);
        }
        throw new RuntimeException("Daily Quotes are empty");
    }

    /**
     * Picks the slot by TimeHelper's current day part: PREVIOUS_EVENING uses the previous-evening
     * slot, MORNING the morning slot, and any other part the evening slot; the chosen slot
     * supplies both the main quote id and the trending ids.
     */
    private final TodayQuotes mapTodayQuotes(
            DailyQuotesDto dailyQuotesDto,
            HashSet<Long> hashSet) {
        TimeHelper.Companion companion = TimeHelper.companion;
        TimeHelper.DayPart currentDayPart = companion.currentDayPart();
        TimeHelper.DayPart dayPart = TimeHelper.DayPart.PREVIOUS_EVENING;
        List<Long> list = null;
        Long l;
        TodayQuoteType todayQuoteType;
        if (currentDayPart == dayPart) {
            DailyQuoteDto previousEveningQuotes = dailyQuotesDto.getPreviousEveningQuotes();
            if (previousEveningQuotes != null) {
                l = previousEveningQuotes.getQuoteId();
            } else {
                l = null;
            }
            DailyQuoteDto previousEveningQuotes2 = dailyQuotesDto.getPreviousEveningQuotes();
            if (previousEveningQuotes2 != null) {
                list = previousEveningQuotes2.getTrending();
            }
            todayQuoteType = TodayQuoteType.PREVIOUS_EVENING;
        } else if (companion.currentDayPart() == TimeHelper.DayPart.MORNING) {
            DailyQuoteDto morningQuotes = dailyQuotesDto.getMorningQuotes();
            if (morningQuotes != null) {
                l = morningQuotes.getQuoteId();
            } else {
                l = null;
            }
            DailyQuoteDto morningQuotes2 = dailyQuotesDto.getMorningQuotes();
            if (morningQuotes2 != null) {
                list = morningQuotes2.getTrending();
            }
            todayQuoteType = TodayQuoteType.MORNING;
        } else {
            DailyQuoteDto eveningQuotes = dailyQuotesDto.getEveningQuotes();
            if (eveningQuotes != null) {
                l = eveningQuotes.getQuoteId();
            } else {
                l = null;
            }
            DailyQuoteDto eveningQuotes2 = dailyQuotesDto.getEveningQuotes();
            if (eveningQuotes2 != null) {
                list = eveningQuotes2.getTrending();
            }
            todayQuoteType = TodayQuoteType.EVENING;
        }
        // Without a quote id there is nothing to fall back from, so the whole result fails.
        if (l == null) {
            throw new RuntimeException("Daily quote is null (quoteId is null)");
        }
        Quote quote = getDatabase().quoteDao().getById(l.longValue());
        if (quote == null) {
            // fall back to a quote picked by the current day
            long fallbackId = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis()) % 1000;
            // Example: a count of 19876 days since the epoch gives id 876; the id always lies in 0
            // to 999 and changes once per UTC day.
            quote = getDatabase().quoteDao().getById(fallbackId);
        }
        List<Quote> arrayList;
        // A slot without trending ids yields an empty list rather than null.
        if (list != null) {
            arrayList = getDatabase().quoteDao().getByIds(list);
        } else {
            arrayList = new ArrayList<>();
        }
        attachFavourites(arrayList, hashSet);
        Date date = dailyQuotesDto.getDate();
        // The DTO's date must be present; a null date throws here.
        Intrinsics.checkNotNull(date);
        // If the fallback id has no quote either, this check throws and the Single fails. Only the
        // trending list is flagged against favourites; the main quote is not.
        Intrinsics.checkNotNull(quote);
        return new TodayQuotes(date, quote, arrayList, todayQuoteType);
    }

    private static final List loadAllCategories(AppDataRepository appDataRepository) {
        Intrinsics.checkNotNullParameter(appDataRepository, "this$0");
        AppDatabase database = appDataRepository.getDatabase();
        return database.categoryDao().getAllCategories();
    }

    private static final SingleSource createFavouriteQuotesSingle(AppDataRepository appDataRepository, HashSet favourites) {
        Intrinsics.checkNotNullParameter(appDataRepository, "this$0");
        Intrinsics.checkNotNullParameter(favourites, "it");
        return Single.fromCallable(() -> loadRecentQuotes(appDataRepository, favourites));
    }

    private static final List loadRecentQuotes(AppDataRepository appDataRepository, HashSet favourites) {
        Intrinsics.checkNotNullParameter(appDataRepository, "this$0");
        Intrinsics.checkNotNullParameter(favourites, "$it");
        QuoteDao quoteDao = appDataRepository.getDatabase().quoteDao();
        Number number = Constants.FIRST_RECENT_QUOTE_ID;
        Intrinsics.checkNotNullExpressionValue(number, "FIRST_RECENT_QUOTE_ID");
        // Sorts by ascending viewedAt, so the least recently viewed quote comes first and null
        // values come before all others.
        return CollectionsKt.toMutableList(appDataRepository.attachFavourites(CollectionsKt.sortedWith(CollectionsKt.filterNotNull(quoteDao.getQuotesFrom(number.longValue())), new Comparator() {
            @Override
            public final int compare(Object o, Object o1) {
                return ComparisonsKt.compareValues(((Quote) o).getViewedAt(), ((Quote) o1).getViewedAt());
            }
        }), favourites));
    }

    private static final SingleSource createCategoryQuotesSingle(AppDataRepository appDataRepository, long categoryId, HashSet favourites) {
        Intrinsics.checkNotNullParameter(appDataRepository, "this$0");
        Intrinsics.checkNotNullParameter(favourites, "it");
        return Single.fromCallable(() -> loadQuotesByCategory(appDataRepository, categoryId, favourites));
    }

    private static final List loadQuotesByCategory(AppDataRepository appDataRepository, long categoryId, HashSet favourites) {
        Intrinsics.checkNotNullParameter(appDataRepository, "this$0");
        Intrinsics.checkNotNullParameter(favourites, "$it");
        AppDatabase database = appDataRepository.getDatabase();
        return CollectionsKt.toMutableList(appDataRepository.attachFavourites(database.quoteDao().getByCategory(categoryId), favourites));
    }

    private static final List findAuthorsByQuery(AppDataRepository appDataRepository, String query) {
        Intrinsics.checkNotNullParameter(appDataRepository, "this$0");
        Intrinsics.checkNotNullParameter(query, "$query");
        return appDataRepository.getDatabase().authorDao().findAuthors(query);
    }

    private static final List searchQuotesByQuery(AppDataRepository appDataRepository, String query) {
        Intrinsics.checkNotNullParameter(appDataRepository, "this$0");
        Intrinsics.checkNotNullParameter(query, "$query");
        AppDatabase database = appDataRepository.getDatabase();
        return database.quoteDao().search(query);
    }

    private static final List findCategoriesByQuery(AppDataRepository appDataRepository, String query) {
        Intrinsics.checkNotNullParameter(appDataRepository, "this$0");
        Intrinsics.checkNotNullParameter(query, "$query");
        return appDataRepository.getDatabase().categoryDao().findCategories(query);
    }

    private static final SingleSource wrapFavourites(ObjectRef favouritesRef, List quotes) {
        Intrinsics.checkNotNullParameter(favouritesRef, "$faves");
        Intrinsics.checkNotNullParameter(quotes, "it");
        return Single.fromCallable(() -> filterFavouriteItems(quotes, favouritesRef));
    }

    private static final List filterFavouriteItems(List list, ObjectRef objectRef) {
        Intrinsics.checkNotNullParameter(list, "$it");
        Intrinsics.checkNotNullParameter(objectRef, "$faves");
        Collection arrayList = new ArrayList();
        for (Object next : list) {
            ZalveFenDto zalveFenDto = (ZalveFenDto) next;
            Object obj = objectRef.element;
            Intrinsics.checkNotNull(obj);
            // Each item is built with viewed true and with liked taken from the favourites set
            // that setFavouritesAndGetPhotos stored; the second loop keeps only the liked items,
            // so photo quotes that are not favourites are dropped.
            arrayList.add(new ZalveFen(zalveFenDto.getId(), zalveFenDto.getThumbnail(), true, null, null, null, null, Boolean.valueOf(((HashSet) obj).contains(zalveFenDto.getId())), 120, null));
        }
        Collection arrayList2 = new ArrayList();
        for (Object next2 : arrayList) {
            Boolean liked = ((ZalveFen) next2).isLiked();
            Intrinsics.checkNotNull(liked);
            if (liked.booleanValue()) {
                arrayList2.add(next2);
            }
        }
        return (List) arrayList2;
    }

    /**
     * Stores the favourites for filterFavouriteItems before switching to the photo-quote list; the
     * next flatMap depends on this write.
     */
    private static final SingleSource<List<ZalveFenDto>> setFavouritesAndGetPhotos(ObjectRef favouritesRef, AppDataRepository appDataRepository, HashSet favourites) {
        Intrinsics.checkNotNullParameter(favouritesRef, "$faves");
        Intrinsics.checkNotNullParameter(appDataRepository, "this$0");
        Intrinsics.checkNotNullParameter(favourites, "it");
        favouritesRef.element = favourites;
        return appDataRepository.norteVanRepository.getQuotes();
    }

    private static final SingleSource createQuoteSearchSingle(AppDataRepository appDataRepository, String query, HashSet favourites) {
        Intrinsics.checkNotNullParameter(appDataRepository, "this$0");
        Intrinsics.checkNotNullParameter(query, "$query");
        Intrinsics.checkNotNullParameter(favourites, "it");
        return Single.fromCallable(() -> CollectionsKt.toMutableList(appDataRepository.attachFavourites(searchQuotesByQuery(appDataRepository, query), favourites)));
    }

    /**
     * Kotlin default-argument bridge: bit 1 of i12 resets the page index to 0 and bit 2 resets z
     * to false.
     */
    public static Single getPagedQuotes$default(AppDataRepository appDataRepository, int i11, boolean z, int i12, Object obj) {
        if ((i12 & 1) != 0) {
            i11 = 0;
        }
        if ((i12 & 2) != 0) {
            z = false;
        }
        return appDataRepository.getPagedQuotes(i11, z);
    }

    private static final SingleSource buildQuotePage(boolean z, AppDataRepository appDataRepository, int i11, HashSet favourites) {
        List list;
        int i12;
        Intrinsics.checkNotNullParameter(appDataRepository, "this$0");
        Intrinsics.checkNotNullParameter(favourites, "it");
        // Single-item mode takes the first id in the HashSet's iteration order, which is not
        // insertion order, and reports one page even when the set is empty.
        if (z) {
            List d11 = CollectionsKt.filterNotNull(favourites);
            list = d11.subList(0, Math.min(d11.size(), 1));
            i12 = 1;
        } else {
            double size = (double) favourites.size();
            double perPage = (double) appDataRepository.pageSize;
            Double.isNaN(size);
            Double.isNaN(perPage);
            // Example: 120 favourite ids with pageSize 50 give ceil(2.4) = 3 pages, and page 2
            // covers indices 100 to 119.
            int ceil = (int) Math.ceil(size / perPage);
            // With no favourites, the id list is empty and the page count is 0.
            if (ceil == 0) {
                list = CollectionsKt.toList(favourites);
                i12 = ceil;
            } else {
                List H = CollectionsKt.toList(favourites);
                int pageLength = appDataRepository.pageSize;
                int i13 = i11 * pageLength;
                // The page index must be below the page count: page 3 of 120 ids would start at
                // index 150, past the end, and subList throws.
                list = H.subList(i13, Math.min(H.size(), pageLength + i13));
                i12 = ceil;
            }
        }
        return Single.fromCallable(() -> buildPagedQuotes(appDataRepository, list, i11, i12));
    }

    /**
     * Ignores the TRUE from toSingleDefault and reloads the item, so both flag sets are read again
     * after the write.
     */
    private static final SingleSource loadZalveFenSingle(AppDataRepository appDataRepository, String id, Boolean bool) {
        Intrinsics.checkNotNullParameter(appDataRepository, "this$0");
        Intrinsics.checkNotNullParameter(id, "$id");
        Intrinsics.checkNotNullParameter(bool, "it");
        return appDataRepository.getZalveFen(id);
    }

    /**
     * Flags against the page's own ids rather than the whole favourite set; since those ids all
     * come from the favourites, every returned quote is marked favourite. The Page gets the index,
     * the page count and the quotes, in that order.
     */
    private static final Page buildPagedQuotes(AppDataRepository appDataRepository, List ids, int i11, int i12) {
        Intrinsics.checkNotNullParameter(appDataRepository, "this$0");
        Intrinsics.checkNotNullParameter(ids, "$ids");
        List<app.quotes.dao.Quote> byIds = appDataRepository.getDatabase().quoteDao().getByIds(ids);
        return new Page<>(i11, i12, CollectionsKt.toMutableList(appDataRepository.attachFavourites(byIds, ids)));
    }

    private static final List loadAllQuotesFromDao(AppDataRepository appDataRepository) {
        Intrinsics.checkNotNullParameter(appDataRepository, "this$0");
        AppDatabase database = appDataRepository.getDatabase();
        return database.quoteDao().getQuotesHistory();
    }

    private static final Integer loadViewCountValue(AppDataRepository appDataRepository, long id) {
        Intrinsics.checkNotNullParameter(appDataRepository, "this$0");
        AppDatabase database = appDataRepository.getDatabase();
        return database.quoteDao().updateViewedAt(id, System.currentTimeMillis());
    }

    /**
     * Stores both sets for buildQuoteItem and returns Unit only so the chain can go on to
     * loadZalveFenDetails.
     */
    private static final Unit applyFavouritesAndViewed(ObjectRef objectRef, ObjectRef objectRef2, HashSet hashSet, HashSet hashSet2) {
        Intrinsics.checkNotNullParameter(objectRef, "$faves");
        Intrinsics.checkNotNullParameter(objectRef2, "$viewed");
        Intrinsics.checkNotNullParameter(hashSet, "f");
        Intrinsics.checkNotNullParameter(hashSet2, "v");
        objectRef.element = hashSet;
        objectRef2.element = hashSet2;
        return Unit.INSTANCE;
    }

    /**
     * This single photo quote comes from userDataRepository, while the list methods read
     * NorteVanRepository.
     */
    private static final SingleSource<ZalveFenDto> loadZalveFenDetails(AppDataRepository appDataRepository, String zalveFenId, Unit unit) {
        Intrinsics.checkNotNullParameter(appDataRepository, "this$0");
        Intrinsics.checkNotNullParameter(zalveFenId, "$zalveFenId");
        Intrinsics.checkNotNullParameter(unit, "it");
        return appDataRepository.userDataRepository.getZalveFen(zalveFenId);
    }

    private static final SingleSource buildQuoteItem(ObjectRef objectRef, ObjectRef objectRef2, ZalveFenDto zalveFenDto) {
        Intrinsics.checkNotNullParameter(objectRef, "$faves");
        Intrinsics.checkNotNullParameter(objectRef2, "$viewed");
        Intrinsics.checkNotNullParameter(zalveFenDto, "it");
        HashSet hashSet = (HashSet) objectRef.element;
        boolean z = false;
        if (hashSet != null) {
            z = hashSet.contains(zalveFenDto.getId());
        }
        HashSet hashSet2 = (HashSet) objectRef2.element;
        boolean z2 = false;
        if (hashSet2 != null) {
            z2 = hashSet2.contains(zalveFenDto.getId());
        }
        // The viewed flag comes from objectRef2 and the liked flag from objectRef, and a holder
        // that is still null gives false. Unlike markViewed, the image and the shared, viewed and
        // liked counts are copied as well.
        return Single.just(new ZalveFen(zalveFenDto.getId(), zalveFenDto.getThumbnail(), z2, zalveFenDto.getImage(), Long.valueOf(zalveFenDto.getSharedCount()), Long.valueOf(zalveFenDto.getViewedCount()), Long.valueOf(zalveFenDto.getLikedCount()), Boolean.valueOf(z)));
    }

    /**
     * First step of getNorteVan: stores the viewed set for markViewed, then switches to the
     * photo-quote list.
     */
    private static final SingleSource<List<ZalveFenDto>> setViewedAndLoadPhoto(ObjectRef viewedRef, AppDataRepository repository, HashSet it) {
        Intrinsics.checkNotNullParameter(viewedRef, "$viewed");
        Intrinsics.checkNotNullParameter(repository, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        viewedRef.element = it;
        return repository.norteVanRepository.getQuotes();
    }
}
