package app.quotes.dao;

import java.util.List;

/**
 * Lookups by author, category, id, id list or body text, the viewing history and the recent quotes.
 * updateViewedAt marks one quote viewed and returns the number of rows changed.
 */
public interface QuoteDao {
    List<Quote> getByAuthor(long authorId);

    List<Quote> search(String body);

    List<Quote> getQuotesHistory();

    Quote getById(long id);

    int updateViewedAt(long id, long viewedAt);

    List<Quote> getAll();

    List<Quote> getQuotesFrom(long startId);

    List<Quote> getByCategory(long categoryId);

    List<Quote> getByIds(List<Long> ids);
}
