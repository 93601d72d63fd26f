package app.quotes.ui;

import android.view.View;

import ob.a_2;

/**
 * Forwards every click to RandomQuoteViewHolder.onRandomImageClick with the stored callback.
 */
public final class CallbackClickListener implements View.OnClickListener {
	public final a_2 callback;

	public CallbackClickListener(a_2 callback) {
		this.callback = callback;
	}

	@Override
	public final void onClick(View view) {
		RandomQuoteViewHolder.onRandomImageClick(this.callback, view);
	}
}
