/*
 * A click listener carrying a callback and a text string. Each click forwards both, with the
 * clicked view, to ShareViewHolder.dispatchClick.
 */
package app.quotes.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ShareClickListener implements View.OnClickListener {
	public final Function1 callback;
	public final String text;

	public ShareClickListener(Function1 callback, String str) {
		this.callback = callback;
		this.text = str;
	}

	@Override
	public final void onClick(View view) {
		ShareViewHolder.dispatchClick(this.callback, this.text, view);
	}
}
