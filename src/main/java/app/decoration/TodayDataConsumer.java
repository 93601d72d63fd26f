/*
 * Success callback of the zipped load in loadBackground: it carries the theme background and
 * animated flag chosen at load time and passes them, with the combined TodayData, to
 * showTodayQuotes to build and post the list.
 */
package app.decoration;

import app.referral.TodayBg;

import io.reactivex.functions.Consumer;

public final class TodayDataConsumer implements Consumer {
    public final TodayQuotesViewModel viewModel;
    public final TodayBg todayBg;
    public final boolean animated;

    public TodayDataConsumer(TodayQuotesViewModel viewModel, TodayBg todayBg, boolean animated) {
        this.viewModel = viewModel;
        this.todayBg = todayBg;
        this.animated = animated;
    }

    @Override
    public final void accept(Object todayData) {
        TodayQuotesViewModel.showTodayQuotes(viewModel, todayBg, animated, (TodayQuotesViewModel.TodayData) todayData);
    }
}
