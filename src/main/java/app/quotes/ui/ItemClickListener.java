/*
 * A click listener bound to one Author. Each click hands its callback, author and view to
 * ItemViewHolder.dispatchClick, which skips a null callback.
 */
package app.quotes.ui;

import android.view.View;

import app.quotes.dao.Author;
import kotlin.jvm.functions.Function1;

public final class ItemClickListener implements View.OnClickListener {
	public final Function1 callback;
	public final Author item;

	public ItemClickListener(Function1 callback, Author author) {
		this.callback = callback;
		this.item = author;
	}

	@Override
	public final void onClick(View view) {
		ItemViewHolder.dispatchClick(this.callback, this.item, view);
	}
}
