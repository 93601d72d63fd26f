/*
 * A click listener bound to one Category. Each click passes its callback, category and view to
 * CategoryViewHolder.dispatchClick, which calls back only for a non-null callback.
 */
package app.quotes.ui;

import android.view.View;

import app.quotes.dao.Category;
import kotlin.jvm.functions.Function1;

public final class CategoryClickListener implements View.OnClickListener {
	public final Function1 callback;
	public final Category item;

	public CategoryClickListener(Function1 callback, Category category) {
		this.callback = callback;
		this.item = category;
	}

	@Override
	public final void onClick(View view) {
		CategoryViewHolder.dispatchClick(this.callback, this.item, view);
	}
}
