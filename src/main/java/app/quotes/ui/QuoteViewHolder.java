/*
 * Shows an app.cyrifen Quote in a plain bubble that uses neither the avatar nor the favourite
 * icon. The constructor sets the bubble background once. bind fills the body and author, applies
 * the no-author margin, and attaches a tap listener and a long-press listener. Both listeners
 * route through the static dispatch methods, pass the bound quote to their callback, and skip a
 * null callback.
 */
package app.quotes.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import app.quotes.home.ViewUtils;
import beltenex.quotes.R;
import app.cyrifen.Quote;
import kotlin.jvm.functions.Function1;
import app.quotes2.ViewIds;

public final class QuoteViewHolder extends RecyclerView.ViewHolder {
	public QuoteViewHolder(View view) {
		super(view);
		RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(ViewIds.quoteBubbleContainer);
		Context context = view.getContext();
		relativeLayout.setBackground(ViewUtils.createBubbleDrawable(context, R.drawable.v4_quote_bubble, R.attr.colorQuoteBubbleBg));
	}

	public static boolean dispatchLongClick(Function1 function1, Quote quote, View view) {
		return performLongClick(function1, quote, view);
	}

	public static void dispatchClick(Function1 function1, Quote quote, View view) {
		performClick(function1, quote, view);
	}

	private static final void performClick(Function1 function1, Quote quote, View view) {
		if (function1 != null) {
			function1.invoke(quote);
		}
	}

	/**
	 * The long press changes no data here; it only calls back. It still returns true, so the press
	 * is consumed and no click follows.
	 */
	private static final boolean performLongClick(Function1 function1, Quote quote, View view) {
		if (function1 != null) {
			function1.invoke(quote);
		}
		return true;
	}

	public final void bind(Quote quote, Function1<? super Quote, Unit> function1, Function1<? super Quote, Unit> function12) {
		View view = this.itemView;
		ImageView imageView = (ImageView) view.findViewById(ViewIds.quoteAuthorImageView);
		// Both the avatar and the favourite icon go through ViewUtils.hide on every bind. The
		// bubble always takes the no-author left margin.
		ViewUtils.hide(imageView);
		RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(ViewIds.quoteBubbleContainer);
		ViewUtils.setBubbleMargins(relativeLayout, this.itemView.getResources().getDimensionPixelSize(R.dimen.quote_bubble_left_margin_no_author), null, null, null, 14, null);
		((TextView) view.findViewById(ViewIds.quoteBodyView)).setText(quote.getQuote());
		((TextView) view.findViewById(ViewIds.quoteAuthorView)).setText(quote.getAuthor());
		ImageView imageView2 = (ImageView) view.findViewById(ViewIds.quoteFavouriteImageView);
		ViewUtils.hide(imageView2);
		// function1 handles taps and function12 handles long presses. New listeners on every bind
		// capture the quote bound now.
		view.setOnClickListener(new QuoteClickListener(function1, quote));
		view.setOnLongClickListener(new QuoteLongClickListener(function12, quote));
	}
}
