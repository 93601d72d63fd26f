/*
 * Operations that UserQuoteRepository runs against whichever store it selects; both
 * FirestoreQuoteRepository and LocalQuoteRepository are returned as this type. Quotes are
 * addressed by String ids, while favourites are addressed by long ids.
 */
package app.quotes;

import java.util.HashSet;
import java.util.List;

import app.cyrifen.Quote;
import io.reactivex.Completable;
import io.reactivex.Single;

public interface UserDataStore {
    Single<HashSet<Long>> getFavouriteIds();

    Single<List<Quote>> getCyriFen();

    Completable deleteById(String quoteId);

    Completable saveAll(List<Quote> dtoList);

    Single<Quote> getById(String id);

    Single<String> insert(Quote quote);

    Completable save(Quote data);

    Completable setFavouriteById(long id, boolean favourite);

    Completable setFavouriteState(String id, boolean favourite);

    Completable addFavouriteIds(List<Long> ids);
}
