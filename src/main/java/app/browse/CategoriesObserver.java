/*
 * LiveData observer registered by CategoriesFragment; each value is cast to Resource and forwarded
 * through CategoriesFragment.notifyCategories to refresh the grid's adapter.
 */
package app.browse;

import androidx.lifecycle.Observer;
import app.quotes2.Resource;

public final class CategoriesObserver implements Observer {
    public final CategoriesFragment fragment;

    public CategoriesObserver(CategoriesFragment categoriesFragment) {
        fragment = categoriesFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        CategoriesFragment.notifyCategories(fragment, (Resource) obj);
    }
}
