/*
 * Forwards a tap on the random card's quote text to RandomQuoteViewHolder.onQuoteBodyClick, which
 * passes the quote captured at bind time to the callback and skips the call when the callback is
 * null.
 */
package app.quotes.ui;

import android.view.View;

import app.quotes.dao.Quote;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class QuoteBodyClickListener implements View.OnClickListener {
    public final Quote quote;
    public final Function1<? super Quote, Unit> onClick;

    public QuoteBodyClickListener(Function1<? super Quote, Unit> function1, Quote quote) {
        this.onClick = function1;
        this.quote = quote;
    }

    @Override
    public final void onClick(View view) {
        RandomQuoteViewHolder.onQuoteBodyClick(this.onClick, this.quote, view);
    }
}
