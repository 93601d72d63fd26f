/*
 * The tap listener that QuoteBubbleViewHolder.bind sets on the row. Each click forwards the stored
 * callback, quote and view to QuoteBubbleViewHolder.dispatchClick, which ignores a null callback.
 */
package app.quotes.ui;

import android.view.View;

import app.quotes.dao.Quote;
import kotlin.jvm.functions.Function1;

public final class QuoteClickListener2 implements View.OnClickListener {
	public final Function1 callback;
	public final Quote quote;

	public QuoteClickListener2(Function1 callback, Quote quote) {
		this.callback = callback;
		this.quote = quote;
	}

	@Override
	public final void onClick(View view) {
		QuoteBubbleViewHolder.dispatchClick(this.callback, this.quote, view);
	}
}
