/*
 * Error callback of refreshQuotes: passes the throwable to handleRandomQuoteError, which ignores
 * it and reloads everything through loadBackground(false).
 */
package app.decoration;

import io.reactivex.functions.Consumer;

public final class RandomQuoteErrorConsumer implements Consumer {
    public final TodayQuotesViewModel viewModel;

    public RandomQuoteErrorConsumer(TodayQuotesViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object throwable) {
        TodayQuotesViewModel.handleRandomQuoteError(viewModel, (Throwable) throwable);
    }
}
