/*
 * The long-click listener installed by QuoteBubbleViewHolder.bind. It keeps the quote, the holder
 * showing it, the view data and the callback. The long press needs all four: it flips the
 * favourite flag, has the holder redraw its likes row for the data's content type, and then calls
 * back. It returns true, which consumes the press.
 */
package app.quotes.ui;

import android.view.View;

import app.quotes.dao.Quote;
import app.quotes.home.QuoteViewData;
import kotlin.jvm.functions.Function1;

public final class QuoteLongClickListener2 implements View.OnLongClickListener {
	public final Quote quote;
	public final QuoteBubbleViewHolder holder;
	public final QuoteViewData item;
	public final Function1 callback;

	public QuoteLongClickListener2(Quote quote, QuoteBubbleViewHolder quoteBubbleViewHolder, QuoteViewData quoteViewData, Function1 callback) {
		this.quote = quote;
		this.holder = quoteBubbleViewHolder;
		this.item = quoteViewData;
		this.callback = callback;
	}

	@Override
	public final boolean onLongClick(View view) {
		return QuoteBubbleViewHolder.dispatchLongClick(this.quote, this.holder, this.item, this.callback, view);
	}
}
