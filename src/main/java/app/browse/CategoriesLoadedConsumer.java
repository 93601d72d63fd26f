/*
 * RxJava success callback for loadCategories: casts the emitted list and passes it to
 * CategoriesViewModel.onCategoriesLoaded, which wraps each category in a ListItem and posts
 * success.
 */
package app.browse;

import java.util.List;

public final class CategoriesLoadedConsumer implements io.reactivex.functions.Consumer {
    public final CategoriesViewModel viewModel;

    public CategoriesLoadedConsumer(CategoriesViewModel categoriesViewModel) {
        viewModel = categoriesViewModel;
    }

    @Override
    public final void accept(Object obj) {
        CategoriesViewModel.onCategoriesLoaded(viewModel, (List) obj);
    }
}
