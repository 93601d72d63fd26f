/*
 * This class implements View.OnClickListener, not a long-click interface. Each click sends its
 * callback, quote and view to RandomQuoteViewHolder.onAuthorNameClick.
 */
package app.quotes.ui;

import android.view.View;

import app.quotes.dao.Quote;
import kotlin.jvm.functions.Function1;

public final class LikeLongClickListener implements View.OnClickListener {
	public final Function1 callback;
	public final Quote quote;

	public LikeLongClickListener(Function1 function1, Quote quote) {
		this.callback = function1;
		this.quote = quote;
	}

	@Override
	public final void onClick(View view) {
		RandomQuoteViewHolder.onAuthorNameClick(this.callback, this.quote, view);
	}
}
