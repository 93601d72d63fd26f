package app.quotes.dao;

import java.util.List;

/**
 * findCategories matches substrings and sorts by name. getAllCategories has no defined order.
 */
public interface CategoryDao {
    List<Category> findCategories(String name);

    List<Category> getAllCategories();
}
