package app.browse;

import java.util.List;

public final class CategoryFilterMapper implements oa.f_2 {
    public final CategoriesViewModel viewModel;

    public CategoryFilterMapper(CategoriesViewModel categoriesViewModel) {
        viewModel = categoriesViewModel;
    }

    /**
     * Applies the category locks in place and returns the same list instance.
     */
    @Override
    public final Object apply(Object obj) {
        return CategoriesViewModel.prepareCategories(viewModel, (List) obj);
    }
}
