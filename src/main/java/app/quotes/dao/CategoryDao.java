package app.quotes.dao;

import java.util.List;

/**
 * searchByName matches substrings and sorts by name. getAll has no defined order.
 */
public interface CategoryDao {
    List<Category> searchByName(String name);

    List<Category> getAll();
}
