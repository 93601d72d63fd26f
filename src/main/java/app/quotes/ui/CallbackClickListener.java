/*
 * A click listener that keeps a no-argument callback and forwards it, with the clicked view, to
 * RandomQuoteViewHolder.onRandomClick.
 */
package app.quotes.ui;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class CallbackClickListener implements View.OnClickListener {
	public final Function0 callback;

	public CallbackClickListener(Function0 callback) {
		this.callback = callback;
	}

	@Override
	public final void onClick(View view) {
		RandomQuoteViewHolder.onRandomClick(this.callback, view);
	}
}
