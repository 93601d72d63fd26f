/*
 * Holds the arguments of TodayQuotesViewModel.createBackground so Single.fromCallable can run it
 * later, on the computation scheduler; call() returns the decoded bitmap as is when animated is
 * true, otherwise applyBackground's result for the day's key.
 */
package app.decoration;

import android.graphics.Bitmap;

import app.referral.TodayBg;

import java.util.concurrent.Callable;

public final class BackgroundCallable implements Callable {
    public final boolean animated;
    public final TodayQuotesViewModel viewModel;
    public final Bitmap background;
    public final TodayBg todayBg;

    public BackgroundCallable(boolean animated, TodayQuotesViewModel viewModel, Bitmap background, TodayBg todayBg) {
        this.animated = animated;
        this.viewModel = viewModel;
        this.background = background;
        this.todayBg = todayBg;
    }

    @Override
    public final Object call() {
        return TodayQuotesViewModel.createBackground(animated, viewModel, background, todayBg);
    }
}
