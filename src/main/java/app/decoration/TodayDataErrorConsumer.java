/*
 * Error callback of the zipped load: a failure in any of the three sources reaches
 * showTodayQuotesError, which logs it and posts an error Resource.
 */
package app.decoration;

import io.reactivex.functions.Consumer;

public final class TodayDataErrorConsumer implements Consumer {
    public final TodayQuotesViewModel viewModel;

    public TodayDataErrorConsumer(TodayQuotesViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object throwable) {
        TodayQuotesViewModel.showTodayQuotesError(viewModel, (Throwable) throwable);
    }
}
