package app.browse;

public final class PurchaseUpdateConsumer implements oa.d_2 {
    public final CategoriesViewModel viewModel;

    public PurchaseUpdateConsumer(CategoriesViewModel categoriesViewModel) {
        viewModel = categoriesViewModel;
    }

    /**
     * Posts a loading state for the view model. The received value is never read.
     */
    @Override
    public final void accept(Object obj) {
        CategoriesViewModel.onPurchaseChanged(viewModel, (ma.b_2) obj);
    }
}
