package app.quotes.dao;

import java.util.List;

/**
 * Lookups by author, category, id, id list or body text. countByAuthorAndCategory returns a count,
 * not rows.
 */
public interface QuoteDao {
    List<Quote> getByAuthorId(long authorId);

    List<Quote> searchByBody(String body);

    List<Quote> getAll();

    Quote getById(long id);

    int countByAuthorAndCategory(long authorId, long categoryId);

    List<Quote> getAllOrderedByIndex();

    List<Quote> getByCategoryId(long categoryId);

    List<Quote> getByAuthorIdViewed(long authorId);

    List<Quote> getByIds(List<Long> ids);
}
