package melrilio;

import ma.b_2;

import oa.d_2;

/**
 * Hands the emitted b_2 value to the view model, which posts a loading state.
 */
public final class RefreshConsumer implements d_2 {
    public final ZalveFenViewModel viewModel;

    public RefreshConsumer(ZalveFenViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object obj) {
        ZalveFenViewModel.handleRefreshResult(this.viewModel, (b_2) obj);
    }
}
