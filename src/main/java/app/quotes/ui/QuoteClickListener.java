/*
 * A click listener for the app.cyrifen Quote type. Each click forwards its callback, quote and
 * view to QuoteViewHolder.dispatchClick, which skips a null callback.
 */
package app.quotes.ui;

import android.view.View;

import app.cyrifen.Quote;
import kotlin.jvm.functions.Function1;

public final class QuoteClickListener implements View.OnClickListener {
	public final Function1 callback;
	public final Quote item;

	public QuoteClickListener(Function1 callback, Quote quote) {
		this.callback = callback;
		this.item = quote;
	}

	@Override
	public final void onClick(View view) {
		QuoteViewHolder.dispatchClick(this.callback, this.item, view);
	}
}
