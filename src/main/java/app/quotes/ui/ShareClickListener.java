package app.quotes.ui;

import android.view.View;

import ob.l_2;

/**
 * Forwards the stored text and callback to ShareViewHolder.dispatchClick.
 */
public final class ShareClickListener implements View.OnClickListener {
	public final l_2 callback;
	public final String text;

	public ShareClickListener(l_2 callback, String str) {
		this.callback = callback;
		this.text = str;
	}

	@Override
	public final void onClick(View view) {
		ShareViewHolder.dispatchClick(this.callback, this.text, view);
	}
}
