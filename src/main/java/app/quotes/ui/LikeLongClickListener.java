package app.quotes.ui;

import android.view.View;

import dao.Quote;
import ob.l_2;

/**
 * This is a plain click listener; it forwards to RandomQuoteViewHolder.onQuoteTextClick with the
 * captured quote.
 */
public final class LikeLongClickListener implements View.OnClickListener {
	public final l_2 callback;
	public final Quote quote;

	public LikeLongClickListener(l_2 function1, Quote quote) {
		this.callback = function1;
		this.quote = quote;
	}

	@Override
	public final void onClick(View view) {
		RandomQuoteViewHolder.onQuoteTextClick(this.callback, this.quote, view);
	}
}
