package app.quotes.ui;

import android.view.View;

import cyrifen.Quote;
import ob.l_2;

public final class QuoteLongClickListener implements View.OnLongClickListener {
	public final l_2 callback;
	public final Quote item;

	public QuoteLongClickListener(l_2 callback, Quote quote) {
		this.callback = callback;
		this.item = quote;
	}

	@Override
	public final boolean onLongClick(View view) {
		return QuoteViewHolder.dispatchLongClick(this.callback, this.item, view);
	}
}
