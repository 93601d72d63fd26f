/*
 * Binds one quote to the random quote card and wires its taps back to caller callbacks. Theme
 * colours and backgrounds are resolved once in the constructor and reused on every bind. bind
 * fills the author image, the upper-cased author name, the body and the favourite icon, then
 * attaches fresh listener objects that capture the current quote; those listeners call the static
 * on* methods, which forward to private handlers. The favourite handler changes the quote and
 * redraws the icon before it notifies the caller.
 */
package app.quotes.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.quotes.dao.Quote;
import app.quotes.home.QuoteViewData;
import app.quotes.home.ViewUtils;
import app.quotes2.ViewExtensionsKt;
import app.quotes2.ViewIds;
import app.referral.AvatarPlaceholder;
import app.referral.WatermarkHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import beltenex.quotes.R;
import kotlin.jvm.internal.Intrinsics;
import com.amulyakhare.textdrawable.TextDrawable;

/**
 * View holder for the random quote card: author image, quote text, favourite toggle and shuffle button.
 */
public final class RandomQuoteViewHolder extends RecyclerView.ViewHolder {
    /**
     * Rounded author backgrounds: one sits behind a loaded image and one behind the generated
     * placeholder, each tinted with its own theme colour.
     */
    private final Drawable authorImageBackground;
    private final Drawable authorNoImageBackground;
    /**
     * Resolved colours applied to the favourite icon with SRC_IN, so the icon keeps its shape but
     * takes this colour.
     */
    private final int favouriteOffTint;
    private final int favouriteOnTint;

    /**
     * All theme lookups happen here rather than in bind, so a recycled holder does not repeat them
     * for each item; the bubble background is set once because it does not depend on the quote.
     */
    public RandomQuoteViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        this.favouriteOnTint = ViewExtensionsKt.resolveThemeAttribute$default(context, R.attr.colorRandomFaveOnIconBg, null, false, 6, null);
        Context context2 = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "view.context");
        this.favouriteOffTint = ViewExtensionsKt.resolveThemeAttribute$default(context2, R.attr.colorRandomFaveOffIconBg, null, false, 6, null);
        Context context3 = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "view.context");
        this.authorImageBackground = ViewUtils.themedDrawable(context3, R.drawable.v4_author_image_background, R.attr.colorRandomAuthorBg);
        Context context4 = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context4, "view.context");
        this.authorNoImageBackground = ViewUtils.themedDrawable(context4, R.drawable.v4_author_image_background, R.attr.colorRandomAuthorNoImageBg);
        ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(ViewIds.randomQuoteHolder);
        Context context5 = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context5, "context");
        constraintLayout.setBackground(ViewUtils.themedDrawable(context5, R.drawable.v4_random_quote_bubble, R.attr.colorRandomQuoteBg));
    }

    /**
     * Static entry points used by the listener classes; each one forwards to the matching private
     * handler.
     */
    public static void onFavouriteClick(QuoteViewData item, Quote quote, RandomQuoteViewHolder holder, Function1<? super Quote, Unit> onClick, View view) {
        handleFavouriteClick(item, quote, holder, onClick, view);
    }

    public static void onQuoteBodyClick(Function1<? super Quote, Unit> onClick, Quote quote, View view) {
        handleQuoteBodyClick(onClick, quote, view);
    }

    public static void onAuthorImageClick(Function1<? super Quote, Unit> onClick, Quote quote, View view) {
        handleAuthorImageClick(onClick, quote, view);
    }

    public static void onAuthorNameClick(Function1<? super Quote, Unit> onClick, Quote quote, View view) {
        handleAuthorNameClick(onClick, quote, view);
    }

    public static void onRandomClick(Function0<Unit> onClick, View view) {
        handleRandomClick(onClick, view);
    }

    /**
     * Each of these handlers throws if the quote is null, and passes the quote on only when a
     * callback was supplied.
     */
    private static final void handleAuthorImageClick(Function1<? super Quote, Unit> onClick, Quote quote, View view) {
        Intrinsics.checkNotNullParameter(quote, "$quote");
        if (onClick != null) {
            onClick.invoke(quote);
        }
    }

    private static final void handleAuthorNameClick(Function1<? super Quote, Unit> onClick, Quote quote, View view) {
        Intrinsics.checkNotNullParameter(quote, "$quote");
        if (onClick != null) {
            onClick.invoke(quote);
        }
    }

    // Disables the button until the next bind to prevent repeated shuffles.
    private static final void handleRandomClick(Function0<Unit> onClick, View view) {
        // The button is disabled before the callback runs, so it ignores further taps while the
        // caller produces a new quote; bind enables it again.
        view.setEnabled(false);
        if (onClick != null) {
            onClick.invoke();
        }
    }

    private static final void handleFavouriteClick(QuoteViewData item, Quote quote, RandomQuoteViewHolder holder, Function1<? super Quote, Unit> onClick, View view) {
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(quote, "$quote");
        Intrinsics.checkNotNullParameter(holder, "this$0");
        // Clearing the animate flag means a later bind of this same item, such as one triggered by
        // the caller in response to the callback, skips the shuffle animations.
        item.setAnimate(false);
        // The quote is toggled in place before the callback runs, so the callback sees the new
        // state. Example: isFavorite false becomes true, the icon switches to the on drawable with
        // the on tint, and the callback receives the now-favourite quote.
        quote.setFavorite(!quote.isFavorite());
        holder.updateFavouriteIcon(quote.isFavorite());
        if (onClick != null) {
            onClick.invoke(quote);
        }
    }

    private static final void handleQuoteBodyClick(Function1<? super Quote, Unit> onClick, Quote quote, View view) {
        Intrinsics.checkNotNullParameter(quote, "$quote");
        if (onClick != null) {
            onClick.invoke(quote);
        }
    }

    /**
     * The icon is looked up in the item view on each call and both its drawable and its tint are
     * set, so the result depends only on the flag passed in.
     */
    private final void updateFavouriteIcon(boolean z10) {
        View view = this.itemView;
        if (z10) {
            ((ImageView) view.findViewById(ViewIds.quoteFavouriteImageView)).setImageResource(R.drawable.v4_ic_favorite_on);
            ((ImageView) view.findViewById(ViewIds.quoteFavouriteImageView)).setColorFilter(this.favouriteOnTint, PorterDuff.Mode.SRC_IN);
        } else {
            ((ImageView) view.findViewById(ViewIds.quoteFavouriteImageView)).setImageResource(R.drawable.v4_ic_favorite_off);
            ((ImageView) view.findViewById(ViewIds.quoteFavouriteImageView)).setColorFilter(this.favouriteOffTint, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Everything is reassigned on every call because the holder is recycled; otherwise listeners,
     * texts, the icon state and the enabled flag would keep the previous quote's values. The item
     * must be non-null, while the handlers in this class skip a null callback.
     */
    public final void bind(QuoteViewData quoteViewData, Function1<? super Quote, Unit> onBodyClick, Function1<? super Quote, Unit> onFavouriteClick, Function1<? super Quote, Unit> onAuthorClick, Function0<Unit> onRandomImageClick) {
        Intrinsics.checkNotNullParameter(quoteViewData, "item");
        View view = this.itemView;
        Quote quote = quoteViewData.getQuote();
        // An empty author image name selects the placeholder branch. Any non-empty value is turned
        // into a URL by WatermarkHelper.assetUrl, then loaded by Glide, cropped to a circle and
        // cross-faded in.
        if (quote.getAuthorImage().length() == 0) {
            // No author image: show a generated placeholder from the author's name.
            AvatarPlaceholder.Companion companion = AvatarPlaceholder.companion;
            Context context = view.getContext();
            String authorName = quote.getAuthorName();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            TextDrawable createPlaceholder = companion.createPlaceholder(context, authorName, R.attr.colorRandomAuthorImageText, R.attr.colorRandomAuthorImageBg);
            ((ImageView) view.findViewById(ViewIds.quoteAuthorImageView)).setImageDrawable(createPlaceholder);
            ((ImageView) view.findViewById(ViewIds.quoteAuthorImageView)).setBackground(this.authorNoImageBackground);
        } else {
            ((ImageView) view.findViewById(ViewIds.quoteAuthorImageView)).setBackground(this.authorImageBackground);
            WatermarkHelper.Companion companion2 = WatermarkHelper.companion;
            Glide.with(view.getContext()).load(companion2.assetUrl(quote.getAuthorImage())).apply(RequestOptions.circleCropTransform()).transition(DrawableTransitionOptions.withCrossFade()).into((ImageView) view.findViewById(ViewIds.quoteAuthorImageView));
        }
        ((ImageView) view.findViewById(ViewIds.quoteAuthorImageView)).setOnClickListener(new LikeClickListener(onAuthorClick, quote));
        ((TextView) view.findViewById(ViewIds.quoteAuthorView)).setOnClickListener(new LikeLongClickListener(onAuthorClick, quote));
        ((TextView) view.findViewById(ViewIds.quoteBodyView)).setText(quote.getBody());
        // The author name is shown upper-cased using the default locale of the JVM.
        TextView textView = (TextView) view.findViewById(ViewIds.quoteAuthorView);
        String authorName2 = quote.getAuthorName();
        String upperCase = authorName2.toUpperCase();
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase()");
        textView.setText(upperCase);
        ((ImageView) view.findViewById(ViewIds.quoteRandomImageView)).setEnabled(true);
        ((ImageView) view.findViewById(ViewIds.quoteRandomImageView)).setOnClickListener(new CallbackClickListener(onRandomImageClick));
        ((ImageView) view.findViewById(ViewIds.quoteFavouriteImageView)).setOnClickListener(new FavouriteClickListener(quoteViewData, quote, this, onFavouriteClick));
        // This call comes after the favourite listener is attached, so on every rebind the icon
        // reflects the quote's stored state rather than what was drawn for a previous quote.
        updateFavouriteIcon(quote.isFavorite());
        ((TextView) view.findViewById(ViewIds.quoteBodyView)).setOnClickListener(new QuoteBodyClickListener(onBodyClick, quote));
        // The caller sets the animate flag and a favourite tap clears it. When it is set, the
        // shuffle icon rotates while the body slides in, and the author name follows 50 ms later.
        if (quoteViewData.getAnimate()) {
            ImageView imageView = (ImageView) view.findViewById(ViewIds.quoteRandomImageView);
            Intrinsics.checkNotNullExpressionValue(imageView, "quoteRandomImageView");
            ViewUtils.animateView$default(imageView, R.anim.rotate, 0L, null, 4, null);
            TextView textView2 = (TextView) view.findViewById(ViewIds.quoteBodyView);
            Intrinsics.checkNotNullExpressionValue(textView2, "quoteBodyView");
            ViewUtils.animateView$default(textView2, R.anim.move_in_from_bottom_fast, 0L, null, 6, null);
            TextView textView3 = (TextView) view.findViewById(ViewIds.quoteAuthorView);
            Intrinsics.checkNotNullExpressionValue(textView3, "quoteAuthorView");
            ViewUtils.animateView$default(textView3, R.anim.move_in_from_bottom_fast, 50L, null, 4, null);
        }
    }
}
