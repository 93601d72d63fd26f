package app.quotes.dao;

import java.util.List;

/**
 * Read queries over authors. The implementation returns null from getAuthor when no row matches.
 */
public interface AuthorDao {
    List<String> getAuthorNames();

    List<Author> findAuthors(String name);

    Author getAuthor(long id);

    List<Author> getAllAuthors();
}
