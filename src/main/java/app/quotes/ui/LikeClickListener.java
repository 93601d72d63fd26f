package app.quotes.ui;

import android.view.View;

import dao.Quote;
import ob.l_2;

/**
 * Forwards clicks to RandomQuoteViewHolder.onQuoteAuthorClick with the quote captured at creation.
 */
public final class LikeClickListener implements View.OnClickListener {
	public final l_2 callback;
	public final Quote quote;

	public LikeClickListener(l_2 function1, Quote quote) {
		this.callback = function1;
		this.quote = quote;
	}

	@Override
	public final void onClick(View view) {
		RandomQuoteViewHolder.onQuoteAuthorClick(this.callback, this.quote, view);
	}
}
