/*
 * A long-click listener for the app.cyrifen Quote type. It returns the result of
 * QuoteViewHolder.dispatchLongClick, which is always true, so each long press is consumed even
 * with a null callback.
 */
package app.quotes.ui;

import android.view.View;

import app.cyrifen.Quote;
import kotlin.jvm.functions.Function1;

public final class QuoteLongClickListener implements View.OnLongClickListener {
	public final Function1 callback;
	public final Quote item;

	public QuoteLongClickListener(Function1 callback, Quote quote) {
		this.callback = callback;
		this.item = quote;
	}

	@Override
	public final boolean onLongClick(View view) {
		return QuoteViewHolder.dispatchLongClick(this.callback, this.item, view);
	}
}
