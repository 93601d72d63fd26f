/*
 * RxJava map step in loadCategories; it runs on the io scheduler and passes the list to
 * prepareCategories, which sets each category's enabled flag and returns the same list.
 */
package app.browse;

import java.util.List;

public final class CategoryFilterMapper implements io.reactivex.functions.Function {
    public final CategoriesViewModel viewModel;

    public CategoryFilterMapper(CategoriesViewModel categoriesViewModel) {
        viewModel = categoriesViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        return CategoriesViewModel.prepareCategories(viewModel, (List) obj);
    }
}
