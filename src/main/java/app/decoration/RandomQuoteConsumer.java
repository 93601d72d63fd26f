/*
 * Success callback of refreshQuotes: casts the emitted value to Quote and hands it to
 * showRandomQuote, which swaps the random row.
 */
package app.decoration;

import app.quotes.dao.Quote;

import io.reactivex.functions.Consumer;

public final class RandomQuoteConsumer implements Consumer {
    public final TodayQuotesViewModel viewModel;

    public RandomQuoteConsumer(TodayQuotesViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object quote) {
        TodayQuotesViewModel.showRandomQuote(viewModel, (Quote) quote);
    }
}
