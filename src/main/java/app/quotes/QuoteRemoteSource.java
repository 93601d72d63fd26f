package app.quotes;

import app.quotes.dao.Author;
import app.quotes.dao.Category;
import app.quotes.dao.Quote;

import io.reactivex.Single;

import java.util.List;

/**
 * The author list and search reads of AppDataRepository, as the author screens' view models use them.
 */
public interface QuoteRemoteSource {
    Single<List<Author>> getAllAuthors();

    Single<List<Author>> searchAuthors(String query);

    Single<List<Category>> searchCategories(String query);

    Single<List<Quote>> searchQuotesInFavourites(String query);
}
