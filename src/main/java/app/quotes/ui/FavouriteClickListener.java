/*
 * Routes a tap on the random card's favourite icon to RandomQuoteViewHolder.onFavouriteClick. It
 * carries the item, quote, holder and callback that were captured when bind created this listener,
 * so the tap acts on that bind's quote.
 */
package app.quotes.ui;

import android.view.View;

import app.quotes.dao.Quote;
import app.quotes.home.QuoteViewData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FavouriteClickListener implements View.OnClickListener {
    public final RandomQuoteViewHolder holder;
    public final QuoteViewData item;
    public final Function1<? super Quote, Unit> onFavouriteClick;
    public final Quote quote;

    public FavouriteClickListener(QuoteViewData quoteViewData, Quote quote, RandomQuoteViewHolder holder, Function1<? super Quote, Unit> onFavouriteClick) {
        this.item = quoteViewData;
        this.quote = quote;
        this.holder = holder;
        this.onFavouriteClick = onFavouriteClick;
    }

    @Override
    public final void onClick(View view) {
        // The handler toggles the quote, redraws the holder's icon and then invokes the callback;
        // the clicked view itself goes unused there.
        RandomQuoteViewHolder.onFavouriteClick(this.item, this.quote, this.holder, this.onFavouriteClick, view);
    }
}
