/*
 * Serves as the doOnSubscribe hook in TodayQuotesViewModel.loadBackground: when the zipped Single
 * is subscribed, it passes the captured flag, view model, bitmap and theme background, plus the
 * Disposable RxJava supplies, to showBackground, which posts the background and a loading state.
 */
package app.decoration;

import android.graphics.Bitmap;

import app.referral.TodayBg;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class BackgroundSubscribeConsumer implements Consumer {
    public final boolean animated;
    public final TodayQuotesViewModel viewModel;
    public final Bitmap background;
    public final TodayBg todayBg;

    public BackgroundSubscribeConsumer(boolean animated, TodayQuotesViewModel viewModel, Bitmap background, TodayBg todayBg) {
        this.animated = animated;
        this.viewModel = viewModel;
        this.background = background;
        this.todayBg = todayBg;
    }

    @Override
    public final void accept(Object disposable) {
        TodayQuotesViewModel.showBackground(animated, viewModel, background, todayBg, (Disposable) disposable);
    }
}
