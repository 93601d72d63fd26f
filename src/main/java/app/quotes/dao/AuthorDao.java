package app.quotes.dao;

import java.util.List;

/**
 * Read queries over authors. The implementation returns null from getById when no row matches.
 */
public interface AuthorDao {
    List<String> getAllNames();

    List<Author> searchByName(String name);

    Author getById(long id);

    List<Author> getAll();
}
