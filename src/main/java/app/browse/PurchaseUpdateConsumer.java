/*
 * doOnSubscribe hook for loadCategories: on subscription it calls
 * CategoriesViewModel.onPurchaseChanged, which posts a loading Resource before any result arrives.
 */
package app.browse;

public final class PurchaseUpdateConsumer implements io.reactivex.functions.Consumer {
    public final CategoriesViewModel viewModel;

    public PurchaseUpdateConsumer(CategoriesViewModel categoriesViewModel) {
        viewModel = categoriesViewModel;
    }

    @Override
    public final void accept(Object obj) {
        CategoriesViewModel.onPurchaseChanged(viewModel, (io.reactivex.disposables.Disposable) obj);
    }
}
