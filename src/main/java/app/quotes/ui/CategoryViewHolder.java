/*
 * Binds a Category to a grid tile. bind looks up a QuoteCategory by the category's id to choose
 * the image, its tint and the tile background. It then sets the name, toggles a lock icon from the
 * enabled flag and installs a CategoryClickListener. Clicks return through dispatchClick to
 * performClick, which skips a null callback and otherwise passes the bound category.
 */
package app.quotes.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import app.quotes.dao.Category;
import app.quotes.home.QuoteCategory;
import app.quotes.home.ViewUtils;
import beltenex.quotes.R;
import kotlin.jvm.functions.Function1;
import app.quotes2.ViewExtensionsKt;
import app.quotes2.ViewIds;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
	public CategoryViewHolder(View view) {
		super(view);
	}

	public static void dispatchClick(Function1 function1, Category category, View view) {
		performClick(function1, category, view);
	}

	private static final void performClick(Function1 function1, Category category, View view) {
		if (function1 != null) {
			function1.invoke(category);
		}
	}

	public final void bind(Category category, Function1<? super Category, Unit> function1) {
		View view = this.itemView;
		// If no QuoteCategory matches the id, the image, its colour filter and the background tint
		// are all left as they were.
		QuoteCategory findById = QuoteCategory.Companion.findById(category.getId());
		if (findById != null) {
			((ImageView) view.findViewById(ViewIds.categoryImageView)).setImageResource(findById.getImage());
			((ImageView) view.findViewById(ViewIds.categoryImageView)).setColorFilter(ContextCompat.getColor(view.getContext(), findById.getColor()), PorterDuff.Mode.SRC_IN);
			// The image view's background, which holds the tile colour behind the category
			// image.
			Drawable drawable = ((ImageView) view.findViewById(ViewIds.categoryImageView)).getBackground().mutate();
			Context context = view.getContext();
			// The background was mutated first so that tinting it affects only this view's
			// drawable state. The tint colour comes from the theme attribute colorGridItemImageBg.
			DrawableCompat.setTint(drawable, ViewExtensionsKt.resolveThemeAttribute$default(context, R.attr.colorGridItemImageBg, null, false, 6, null));
		}
		((TextView) view.findViewById(ViewIds.categoryNameView)).setText(category.getName());
		// Both branches set the lock icon, so a recycled tile never keeps the lock state of the
		// category it showed before.
		if (category.isEnabled()) {
			ImageView imageView = (ImageView) view.findViewById(ViewIds.categoryLockImageView);
			ViewUtils.hide(imageView);
		} else {
			ImageView imageView2 = (ImageView) view.findViewById(ViewIds.categoryLockImageView);
			ViewUtils.show(imageView2);
		}
		// A new listener on every bind ties the click to the category bound now, not to one this
		// row held earlier.
		view.setOnClickListener(new CategoryClickListener(function1, category));
	}
}
