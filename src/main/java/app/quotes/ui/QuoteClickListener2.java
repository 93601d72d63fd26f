package app.quotes.ui;

import android.view.View;

import dao.Quote;
import ob.l_2;

/**
 * Row click for the bubble view; holds the quote bound last, and a null callback does nothing.
 */
public final class QuoteClickListener2 implements View.OnClickListener {
	public final l_2 callback;
	public final Quote quote;

	public QuoteClickListener2(l_2 callback, Quote quote) {
		this.callback = callback;
		this.quote = quote;
	}

	@Override
	public final void onClick(View view) {
		QuoteBubbleViewHolder.dispatchClick(this.callback, this.quote, view);
	}
}
