package app.quotes.ui;

import android.view.View;

import app.quotes.dao.Category;
import ob.l_2;

/**
 * Holds the category passed at bind; with a null callback a click does nothing.
 */
public final class CategoryClickListener implements View.OnClickListener {
	public final l_2 callback;
	public final Category item;

	public CategoryClickListener(l_2 callback, Category category) {
		this.callback = callback;
		this.item = category;
	}

	@Override
	public final void onClick(View view) {
		CategoryViewHolder.dispatchClick(this.callback, this.item, view);
	}
}
