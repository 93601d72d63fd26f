/*
 * Shows a quote as a speech bubble with an optional author avatar, the body, the author name and a
 * favourite/likes row. The constructor resolves four theme colours once and sets the bubble
 * background. bind fills the views and attaches three listeners for a row tap, a row long press
 * and an avatar tap. Each listener goes through a static dispatch method to a private perform
 * method. Only the long press changes data: it flips the quote's favourite flag and redraws the
 * likes row through updateLikes before calling back.
 */
package app.quotes.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import app.quotes.dao.Quote;
import app.quotes.home.QuoteViewData;
import app.quotes.home.ViewUtils;
import beltenex.quotes.R;
import kotlin.jvm.functions.Function1;
import app.quotes2.ContentType;
import app.quotes2.ViewExtensionsKt;
import app.quotes2.ViewIds;
import app.referral.WatermarkHelper;

public final class QuoteBubbleViewHolder extends RecyclerView.ViewHolder {
	/**
	 * The text colour used for quotes that are not styled as read.
	 */
	private final int textColor;
	/**
	 * The text colour for quotes styled as read: marking is on, the list is not favourites, and
	 * viewed equals 1.
	 */
	private final int textColorSelected;
	/**
	 * The tint for the heart icon and counter when the quote is a favourite.
	 */
	private final int favIconColor;
	/**
	 * The tint for the heart icon and counter when the quote is not a favourite.
	 */
	private final int likeColor;

	public QuoteBubbleViewHolder(View view) {
		super(view);
		Context context = view.getContext();
		this.textColor = ViewExtensionsKt.resolveThemeAttribute$default(context, R.attr.colorQuoteBubbleText, null, false, 6, null);
		Context context2 = view.getContext();
		this.textColorSelected = ViewExtensionsKt.resolveThemeAttribute$default(context2, R.attr.colorQuoteBubbleTextSelected, null, false, 6, null);
		Context context3 = view.getContext();
		this.favIconColor = ViewExtensionsKt.resolveThemeAttribute$default(context3, R.attr.colorQuoteBubbleFavIcon, null, false, 6, null);
		Context context4 = view.getContext();
		this.likeColor = ViewExtensionsKt.resolveThemeAttribute$default(context4, R.attr.colorQuoteBubbleLike, null, false, 6, null);
		RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(ViewIds.quoteBubbleContainer);
		Context context5 = view.getContext();
		// The background is set once here rather than in bind, because it does not depend on the
		// quote.
		relativeLayout.setBackground(ViewUtils.createBubbleDrawable(context5, R.drawable.v4_quote_bubble, R.attr.colorQuoteBubbleBg));
	}

	/**
	 * These static entry points are what the listener classes call. Each one delegates directly to
	 * its private perform counterpart.
	 */
	public static boolean dispatchLongClick(Quote quote, QuoteBubbleViewHolder quoteBubbleViewHolder, QuoteViewData quoteViewData, Function1 function1, View view) {
		return performLongClick(quote, quoteBubbleViewHolder, quoteViewData, function1, view);
	}

	public static void dispatchClick(Function1 function1, Quote quote, View view) {
		performClick(function1, quote, view);
	}

	public static void dispatchLike(Function1 function1, Quote quote, View view) {
		performLike(function1, quote, view);
	}

	/**
	 * Used for taps on the avatar, through QuoteCallClickListener.
	 */
	private static final void performLike(Function1 function1, Quote quote, View view) {
		if (function1 != null) {
			function1.invoke(quote);
		}
	}

	// Toggles the favourite flag, refreshes the likes row and notifies the callback
	private static final boolean performLongClick(Quote quote, QuoteBubbleViewHolder quoteBubbleViewHolder, QuoteViewData quoteViewData, Function1 function1, View view) {
		quote.setFavorite(!quote.isFavorite());
		// The row is redrawn before the callback runs. The callback receives the same quote
		// object, whose flag has already flipped.
		quoteBubbleViewHolder.updateLikes(quote, quoteViewData.getContentType());
		if (function1 != null) {
			function1.invoke(quote);
		}
		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}

	private static final void performClick(Function1 function1, Quote quote, View view) {
		if (function1 != null) {
			function1.invoke(quote);
		}
	}

	private final void updateLikes(Quote quote, ContentType contentType) {
		boolean z;
		View view = this.itemView;
		// The likes counter is shown only for content types with ordinals 4 to 7
		switch (contentType.ordinal()) {
			case 4:
			case 5:
			case 6:
			case 7:
				z = true;
				break;
			default:
				z = false;
				break;
		}
		// Ordinal 5, for example, sets z and takes this branch, which keeps the icon visible and
		// fills the counter. Ordinal 0 skips it and only shows or hides the icon from the
		// favourite flag.
		if (z) {
			// With no pinnedAt value, the counter is cleared.
			Number pinnedAt = quote.getPinnedAt();
			if (pinnedAt != null) {
				long longValue = pinnedAt.longValue();
				((TextView) view.findViewById(ViewIds.quoteLikesTextView)).setText(ViewExtensionsKt.formatCount(longValue));
			} else {
				((TextView) view.findViewById(ViewIds.quoteLikesTextView)).setText("");
			}
			// The icon and counter share one colour. Both are set every time, so a recycled row
			// does not keep the colours of the previous quote.
			if (quote.isFavorite()) {
				((ImageView) view.findViewById(ViewIds.quoteFavouriteImageView)).setColorFilter(this.favIconColor, PorterDuff.Mode.SRC_IN);
				((TextView) view.findViewById(ViewIds.quoteLikesTextView)).setTextColor(this.favIconColor);
			} else {
				((ImageView) view.findViewById(ViewIds.quoteFavouriteImageView)).setColorFilter(this.likeColor, PorterDuff.Mode.SRC_IN);
				((TextView) view.findViewById(ViewIds.quoteLikesTextView)).setTextColor(this.likeColor);
			}
			((ImageView) view.findViewById(ViewIds.quoteFavouriteImageView)).setVisibility(View.VISIBLE);
			return;
		}
		((ImageView) view.findViewById(ViewIds.quoteFavouriteImageView)).setVisibility(quote.isFavorite() ? View.VISIBLE : View.INVISIBLE);
	}

	public final void bind(QuoteViewData quoteViewData, Function1<? super Quote, Unit> function1, Function1<? super Quote, Unit> function12, Function1<? super Quote, Unit> function13) {
		View view = this.itemView;
		Quote quote = quoteViewData.getQuote();
		// The avatar is removed with GONE, so it takes no space, when the list is an author's own
		// or the quote has no image string. The bubble then uses the no-author left margin.
		if (quoteViewData.getContentType() == ContentType.AUTHOR || quote.getAuthorImage().length() == 0) {
			((ImageView) view.findViewById(ViewIds.quoteAuthorImageView)).setVisibility(View.GONE);
			RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(ViewIds.quoteBubbleContainer);
			ViewUtils.setBubbleMargins(relativeLayout, this.itemView.getResources().getDimensionPixelSize(R.dimen.quote_bubble_left_margin_no_author), null, null, null, 14, null);
		} else {
			((ImageView) view.findViewById(ViewIds.quoteAuthorImageView)).setVisibility(0);
			// This branch makes the avatar visible again (0 is View.VISIBLE) and gives the bubble
			// the margin that leaves room for it. A recycled row may have hidden the avatar.
			RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(ViewIds.quoteBubbleContainer);
			ViewUtils.setBubbleMargins(relativeLayout2, this.itemView.getResources().getDimensionPixelSize(R.dimen.quote_bubble_left_margin), null, null, null, 14, null);
			((ImageView) view.findViewById(ViewIds.quoteAuthorImageView)).setOnClickListener(new QuoteCallClickListener(function13, quote));
			// Avatar taps go to function13. The image address comes from WatermarkHelper.assetUrl
			// and is circle-cropped with a cross-fade.
			Glide.with(view.getContext()).load(WatermarkHelper.companion.assetUrl(quote.getAuthorImage())).apply(RequestOptions.circleCropTransform()).transition(DrawableTransitionOptions.withCrossFade()).into((ImageView) view.findViewById(ViewIds.quoteAuthorImageView));
		}
		((TextView) view.findViewById(ViewIds.quoteBodyView)).setText(quote.getBody());
		((TextView) view.findViewById(ViewIds.quoteAuthorView)).setText(quote.getAuthorName());
		// This runs on every bind so the likes row matches this quote and content type.
		updateLikes(quote, quoteViewData.getContentType());
		// Example: a quote with viewed equal to 1 in a favourites list still gets the normal
		// colour, as does any quote when marking is off.
		if (!quoteViewData.getShouldMarkReadQuote() || quoteViewData.getContentType() == ContentType.FAVOURITES || quote.getViewed() != 1) {
			((TextView) view.findViewById(ViewIds.quoteBodyView)).setTextColor(this.textColor);
			((TextView) view.findViewById(ViewIds.quoteAuthorView)).setTextColor(this.textColor);
		} else {
			((TextView) view.findViewById(ViewIds.quoteBodyView)).setTextColor(this.textColorSelected);
			((TextView) view.findViewById(ViewIds.quoteAuthorView)).setTextColor(this.textColorSelected);
		}
		// function12 handles long presses and function1 handles taps. Both listeners capture this
		// quote, and the long-press listener also captures this holder.
		this.itemView.setOnLongClickListener(new QuoteLongClickListener2(quote, this, quoteViewData, function12));
		view.setOnClickListener(new QuoteClickListener2(function1, quote));
	}
}
