/*
 * Binds an Author to a list row. The row shows either a generated placeholder drawable or a
 * circle-cropped image loaded through Glide. bind then sets the name and installs an
 * ItemClickListener that calls back with this author.
 */
package app.quotes.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import app.quotes.dao.Author;
import kotlin.jvm.functions.Function1;
import app.quotes2.ViewIds;
import app.referral.AvatarPlaceholder;
import app.referral.WatermarkHelper;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
	public ItemViewHolder(View view) {
		super(view);
	}

	public static void dispatchClick(Function1 function1, Author author, View view) {
		performClick(function1, author, view);
	}

	private static final void performClick(Function1 function1, Author author, View view) {
		if (function1 != null) {
			function1.invoke(author);
		}
	}

	public final void bind(Author author, Function1<? super Author, Unit> function1) {
		// i acts as a flag. It stays 1 only for an empty image string, which leads to the
		// placeholder branch. Any non-empty string sets it to 0, which leads to the Glide branch.
		int i = 1;
		View view = this.itemView;
		if (author.getImage().length() != 0) {
			i = 0;
		}
		if (i != 0) {
			// No image: draw a generated placeholder from the author's name
			AvatarPlaceholder.Companion companion = AvatarPlaceholder.companion;
			Context context = this.itemView.getContext();
			Drawable createPlaceholder$default = AvatarPlaceholder.Companion.createPlaceholder$default(companion, context, author.getName(), 0, 0, 12, null);
			((ImageView) view.findViewById(ViewIds.authorImageView)).setImageDrawable(createPlaceholder$default);
		} else {
			// The image string becomes a loadable address through WatermarkHelper.assetUrl. Glide
			// then crops it to a circle and cross-fades it into the avatar view.
			Glide.with(view.getContext()).load(WatermarkHelper.companion.assetUrl(author.getImage())).apply(RequestOptions.circleCropTransform()).transition(DrawableTransitionOptions.withCrossFade()).into((ImageView) view.findViewById(ViewIds.authorImageView));
		}
		((TextView) view.findViewById(ViewIds.authorNameView)).setText(author.getName());
		// The listener is replaced on every bind, so clicks always report the author bound now.
		view.setOnClickListener(new ItemClickListener(function1, author));
	}
}
