/*
 * RxJava error callback for loadCategories: casts the failure to Throwable and has
 * CategoriesViewModel.onCategoriesError post an error Resource to the LiveData.
 */
package app.browse;

public final class CategoriesErrorConsumer implements io.reactivex.functions.Consumer {
    public final CategoriesViewModel viewModel;

    public CategoriesErrorConsumer(CategoriesViewModel categoriesViewModel) {
        viewModel = categoriesViewModel;
    }

    @Override
    public final void accept(Object obj) {
        CategoriesViewModel.onCategoriesError(viewModel, (Throwable) obj);
    }
}
