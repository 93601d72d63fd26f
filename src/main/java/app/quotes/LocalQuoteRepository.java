/*
 * Keeps the user's quote list and favourite quote ids in memory, backed by a CacheStore. The
 * constructor reads both collections once. After that, each change edits the in-memory collection
 * first, then writes the whole collection back under its key with a fresh timestamp. Most
 * overriding methods only wrap the work in a callable of this package passed to
 * Single.fromCallable or Completable.fromCallable, so nothing runs until subscription.
 * setFavouriteState instead returns a failed Completable, and clear acts at once.
 */
package app.quotes;

import app.cyrifen.Quote;
import com.beltenex.quotes.repository.remote.model.CacheItem;

import io.reactivex.Completable;
import io.reactivex.Single;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class LocalQuoteRepository implements QuoteRepository {
    /**
     * Read only in the constructor, written by the two save methods and emptied by clear().
     */
    private final CacheStore cache;
    /**
     * Storage keys for the two collections; changing either value leaves data already saved under
     * the old key unread.
     */
    private final String favouritesKey = "key_user_favourites";
    private final String quotesKey = "key_user_quotes";
    /**
     * Favourite quote ids; updateFavourite and addFavouritesAll edit it in place and then save it
     * whole.
     */
    private HashSet<Long> favourites;
    /**
     * Quotes in insertion order; appendQuote and appendQuotes add at the end, and
     * replaceQuoteInList keeps positions.
     */
    private ArrayList<Quote> cyriFen;

    public LocalQuoteRepository(CacheStore cacheStore) {
        cache = cacheStore;
        // A missing cache entry or one with null data gives an empty collection, so favourites and
        // cyriFen are never null after construction.
        com.beltenex.quotes.repository.remote.model.CacheItem<HashSet<Long>> favoriteIdCacheItem = cache.get(favouritesKey, new FavouritesTypeToken());
        if (favoriteIdCacheItem != null) {
            HashSet<Long> data = favoriteIdCacheItem.getData();
            if (data != null) {
                favourites = data;
            } else {
                favourites = new HashSet<>();
            }
        } else {
            favourites = new HashSet<>();
        }
        com.beltenex.quotes.repository.remote.model.CacheItem<ArrayList<Quote>> quoteCacheItem = cache.get(quotesKey, new CyriFenTypeToken());
        if (quoteCacheItem != null) {
            ArrayList<Quote> data = quoteCacheItem.getData();
            if (data != null) {
                cyriFen = data;
            } else {
                cyriFen = new ArrayList<>();
            }
        } else {
            cyriFen = new ArrayList<>();
        }
    }

    /**
     * Stores the full set, not a delta, stamped with System.currentTimeMillis(); callers change
     * favourites first, so the saved copy includes the change.
     */
    private final void saveFavourites() {
        com.beltenex.quotes.repository.remote.model.CacheItem<HashSet<Long>> cacheItem = new com.beltenex.quotes.repository.remote.model.CacheItem<>(favourites, System.currentTimeMillis());
        cache.put(favouritesKey, cacheItem);
    }

    private final void saveCyriFen() {
        ArrayList<Quote> mq = cyriFen;
        CacheItem<ArrayList<Quote>> cacheItem = new CacheItem<>(mq, System.currentTimeMillis());
        cache.put(quotesKey, cacheItem);
    }

    @Override
    public Single<List<Quote>> getCyriFen() {
        Single<List<Quote>> list = Single.fromCallable(new LoadCyriFenCallable(this));
        return list;
    }

    @Override
    public Completable saveAll(List<Quote> data) {
        Completable comp = Completable.fromCallable(new SaveCyriFenCallable(this, data));
        return comp;
    }

    @Override
    public Single<String> insert(Quote data) {
        Single<String> comp = Single.fromCallable(new SaveQuoteCallable(this, data));
        return comp;
    }

    @Override
    public Completable deleteById(String quoteId) {
        Completable comp = Completable.fromCallable(new LoadByIdLocalCallable(this, quoteId));
        return comp;
    }

    @Override
    public Completable save(Quote data) {
        Completable comp = Completable.fromCallable(new SaveLocalQuoteCallable(this, data));
        return comp;
    }

    @Override
    public Single<Quote> getById(String id) {
        Single<Quote> single = Single.fromCallable(new LoadLocalQuoteCallable(this, id));
        return single;
    }

    /**
     * Not wrapped in Rx. It empties memory and deletes both keys, so a repository built later on
     * the same cache starts empty and this one matches the cache without a save.
     */
    public void clear() {
        cyriFen.clear();
        favourites.clear();
        cache.remove(favouritesKey);
        cache.remove(quotesKey);
    }

    @Override
    public Completable setFavouriteState(final String id, boolean isFavourite) {
        // Always fails; favourites are only kept here by numeric id through setFavouriteById.
        return Completable.error(new RuntimeException("Photo quotes can only be accessed from the remote database"));
    }

    @Override
    public Completable setFavouriteById(long id, boolean isFavourite) {
        Completable comp = Completable.fromCallable(new LoadFavouriteStateCallable(isFavourite, this, id));
        return comp;
    }

    @Override
    public Completable addFavouriteIds(List<Long> ids) {
        Completable comp = Completable.fromCallable(new SaveLocalQuotesCallable(this, ids));
        return comp;
    }

    @Override
    public Single<HashSet<Long>> getFavouriteIds() {
        Single<HashSet<Long>> single = Single.fromCallable(new LoadAllLocalCallable(this));
        return single;
    }

    /**
     * id is boxed to Long to match the set. Adding an id already present or removing an absent one
     * leaves the set unchanged, but the cache is still rewritten: favourites {1, 2} with
     * isFavourite true and id 2 stays {1, 2}.
     */
    private static final Unit updateFavourite(boolean isFavourite, LocalQuoteRepository repository, long id) {
        if (isFavourite) {
            repository.favourites.add(id);
        } else {
            repository.favourites.remove(id);
        }
        repository.saveFavourites();
        return Unit.INSTANCE;
    }

    /**
     * The set drops duplicates: favourites {1, 2} plus ids [2, 3] gives {1, 2, 3}, saved once
     * after the whole batch.
     */
    private static final Unit addFavouritesAll(LocalQuoteRepository repository, List ids) {
        repository.favourites.addAll(ids);
        repository.saveFavourites();
        return Unit.INSTANCE;
    }

    /**
     * Returns the live list, not a copy, so changes made through it alter repository state without
     * being saved.
     */
    private static final List readCyriFen(LocalQuoteRepository repository) {
        return repository.cyriFen;
    }

    /**
     * Linear scan that returns the first quote whose id equals id, or null. Intrinsics.areEqual is
     * null-safe, so a null id matches a quote with a null id.
     */
    private static final Quote findQuoteById(LocalQuoteRepository repository, String id) {
        Iterator<Quote> iterator = repository.cyriFen.iterator();
        while (iterator.hasNext()) {
            Quote quote = iterator.next();
            if (Intrinsics.areEqual(quote.getId(), id)) {
                return quote;
            }
        }
        return null;
    }

    /**
     * The list is saved before the quote's own id is returned, so the id is handed back only after
     * the write.
     */
    private static final String appendQuote(LocalQuoteRepository repository, Quote data) {
        ArrayList<Quote> quotes = repository.cyriFen;
        quotes.add(data);
        repository.saveCyriFen();
        return data.getId();
    }

    /**
     * Appends after existing entries without comparing ids, so a quote already present is stored a
     * second time.
     */
    private static final Unit appendQuotes(LocalQuoteRepository repository, List data) {
        ArrayList<Quote> quotes = repository.cyriFen;
        quotes.addAll(data);
        repository.saveCyriFen();
        return Unit.INSTANCE;
    }

    /**
     * If no id matches, match is null. ArrayList.remove(null) then removes nothing unless the list
     * holds a null entry, and the list is saved anyway.
     */
    private static final Unit removeQuoteById(LocalQuoteRepository repository, String quoteId) {
        ArrayList<Quote> quotes = repository.cyriFen;
        Iterator<Quote> iterator = quotes.iterator();

        Quote match;
        while (true) {
            if (!iterator.hasNext()) {
                match = null;
                break;
            }

            match = iterator.next();
            if (Intrinsics.areEqual(match.getId(), quoteId)) {
                break;
            }
        }

        quotes.remove(match);
        repository.saveCyriFen();
        return Unit.INSTANCE;
    }

    /**
     * Replaces in place to keep order: for [a, b, c] and data carrying b's id, indexOf gives 1, b
     * is removed and data inserted at 1, giving [a, data, c]. Requires a quote with data's id;
     * otherwise match is null, indexOf gives -1 and remove(-1) throws IndexOutOfBoundsException
     * before any save.
     */
    private static final Unit replaceQuoteInList(LocalQuoteRepository repository, Quote data) {
        ArrayList<Quote> quotes = repository.cyriFen;
        Iterator<Quote> iterator = quotes.iterator();

        Quote match;
        while (true) {
            if (!iterator.hasNext()) {
                match = null;
                break;
            }

            match = iterator.next();
            if (Intrinsics.areEqual(match.getId(), data.getId())) {
                break;
            }
        }

        int index = CollectionsKt.indexOf(quotes, match);
        repository.cyriFen.remove(index);
        repository.cyriFen.add(index, data);
        repository.saveCyriFen();
        return Unit.INSTANCE;
    }

    /**
     * Returns the live set, not a copy.
     */
    private static final HashSet readFavourites(LocalQuoteRepository repository) {
        return repository.favourites;
    }

    // Entry points for the callables of this package.
    public static Unit replaceQuote(LocalQuoteRepository repository, Quote data) {
        return replaceQuoteInList(repository, data);
    }

    public static Unit addFavourites(LocalQuoteRepository repository, List ids) {
        return addFavouritesAll(repository, ids);
    }

    public static Unit removeQuote(LocalQuoteRepository repository, String quoteId) {
        return removeQuoteById(repository, quoteId);
    }

    public static Unit addQuotes(LocalQuoteRepository repository, List data) {
        return appendQuotes(repository, data);
    }

    public static HashSet getFavourites(LocalQuoteRepository repository) {
        return readFavourites(repository);
    }

    public static List getQuotes(LocalQuoteRepository repository) {
        return readCyriFen(repository);
    }

    public static Quote findQuote(LocalQuoteRepository repository, String id) {
        return findQuoteById(repository, id);
    }

    /**
     * Argument order is flag, repository, id, the same order setFavouriteById uses when building
     * LoadFavouriteStateCallable.
     */
    public static Unit setFavourite(boolean isFavourite, LocalQuoteRepository repository, long id) {
        return updateFavourite(isFavourite, repository, id);
    }

    public static String addQuote(LocalQuoteRepository repository, Quote data) {
        return appendQuote(repository, data);
    }

}
