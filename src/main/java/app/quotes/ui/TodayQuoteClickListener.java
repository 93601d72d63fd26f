/*
 * Handles taps on the whole today card by forwarding to TodayQuoteViewHolder.onTodayQuoteClick.
 * That method passes the quote of the item captured at bind time to the listener, and skips the
 * call when the listener is null.
 */
package app.quotes.ui;

import android.view.View;

import app.quotes.home.TodayQuoteData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.quotes.dao.Quote;

public final class TodayQuoteClickListener implements View.OnClickListener {
    public final Function1<? super Quote, Unit> listener;
    public final TodayQuoteData item;

    public TodayQuoteClickListener(Function1<? super Quote, Unit> function1, TodayQuoteData todayQuoteData) {
        this.listener = function1;
        this.item = todayQuoteData;
    }

    @Override
    public final void onClick(View view) {
        TodayQuoteViewHolder.onTodayQuoteClick(this.listener, this.item, view);
    }
}
