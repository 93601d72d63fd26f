/*
 * Success callback for quote loads; it carries the premium flag captured when the load started, so
 * every quote in one result is built with that same flag.
 */
package app.browse;

import java.util.List;

public final class QuotesLoadedConsumer implements io.reactivex.functions.Consumer {
    public final QuotesViewModel viewModel;
    public final boolean isPremium;

    public QuotesLoadedConsumer(QuotesViewModel quotesViewModel, boolean isPremium) {
        viewModel = quotesViewModel;
        this.isPremium = isPremium;
    }

    @Override
    public final void accept(Object obj) {
        QuotesViewModel.onQuotesLoaded(viewModel, isPremium, (List) obj);
    }
}
