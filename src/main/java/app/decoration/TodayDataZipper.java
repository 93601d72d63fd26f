/*
 * Zip function for loadBackground's three Singles: casts the background bitmap, the remote today
 * quotes and the favourite quote, in that argument order, and lets combineTodayData record the
 * quote's getLastSeen() value and bundle them.
 */
package app.decoration;

import android.graphics.Bitmap;

import app.quotes.dao.Quote;

import com.beltenex.quotes.repository.remote.model.TodayQuotes;

import io.reactivex.functions.Function3;

public final class TodayDataZipper implements Function3 {
    public final TodayQuotesViewModel viewModel;

    public TodayDataZipper(TodayQuotesViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(Object bitmap, Object todayQuotes, Object quote) {
        return TodayQuotesViewModel.combineTodayData(viewModel, (Bitmap) bitmap, (TodayQuotes) todayQuotes, (Quote) quote);
    }
}
