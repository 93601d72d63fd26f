/*
 * A click listener set on the quote avatar. Each click passes its callback, quote and view to
 * QuoteBubbleViewHolder.dispatchLike, which calls back only for a non-null callback.
 */
package app.quotes.ui;

import android.view.View;

import app.quotes.dao.Quote;
import kotlin.jvm.functions.Function1;

public final class QuoteCallClickListener implements View.OnClickListener {
	public final Function1 callback;
	public final Quote quote;

	public QuoteCallClickListener(Function1 callback, Quote quote) {
		this.callback = callback;
		this.quote = quote;
	}

	@Override
	public final void onClick(View view) {
		QuoteBubbleViewHolder.dispatchLike(this.callback, this.quote, view);
	}
}
