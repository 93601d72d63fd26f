package app.quotes;

import java.util.HashSet;
import java.util.List;

import app.cyrifen.Quote;

/**
 * Common operations for remote and local stores, so callers can switch between them per call.
 */
public interface UserDataStore {
    ja.m_2<HashSet<Long>> getFavouriteIds();

    ja.m_2<List<Quote>> getCyriFen();

    ja.b_2 deleteById(String quoteId);

    ja.b_2 saveAll(List<Quote> dtoList);

    ja.m_2<Quote> getById(String id);

    ja.m_2<String> insert(Quote quote);

    ja.b_2 save(Quote data);

    ja.b_2 setFavouriteById(long id, boolean favourite);

    ja.b_2 setFavouriteState(String id, boolean favourite);

    ja.b_2 deleteByIds(List<Long> ids);
}
