package app.quotes.ui;

import android.view.View;

import dao.Quote;
import ob.l_2;

/**
 * Set on the author image; forwards the bound quote to QuoteBubbleViewHolder.dispatchLike.
 */
public final class QuoteCallClickListener implements View.OnClickListener {
	public final l_2 callback;
	public final Quote quote;

	public QuoteCallClickListener(l_2 callback, Quote quote) {
		this.callback = callback;
		this.quote = quote;
	}

	@Override
	public final void onClick(View view) {
		QuoteBubbleViewHolder.dispatchLike(this.callback, this.quote, view);
	}
}
