/*
 * A click listener holding a callback and a Quote. Each click forwards both, with the clicked
 * view, to RandomQuoteViewHolder.onAuthorImageClick.
 */
package app.quotes.ui;

import android.view.View;

import app.quotes.dao.Quote;
import kotlin.jvm.functions.Function1;

public final class LikeClickListener implements View.OnClickListener {
	public final Function1 callback;
	public final Quote quote;

	public LikeClickListener(Function1 function1, Quote quote) {
		this.callback = function1;
		this.quote = quote;
	}

	@Override
	public final void onClick(View view) {
		RandomQuoteViewHolder.onAuthorImageClick(this.callback, this.quote, view);
	}
}
