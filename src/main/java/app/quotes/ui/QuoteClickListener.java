package app.quotes.ui;

import android.view.View;

import cyrifen.Quote;
import ob.l_2;

public final class QuoteClickListener implements View.OnClickListener {
	public final l_2 callback;
	public final Quote item;

	public QuoteClickListener(l_2 callback, Quote quote) {
		this.callback = callback;
		this.item = quote;
	}

	@Override
	public final void onClick(View view) {
		QuoteViewHolder.dispatchClick(this.callback, this.item, view);
	}
}
