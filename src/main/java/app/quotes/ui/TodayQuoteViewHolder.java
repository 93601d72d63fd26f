/*
 * Shows the quote of the day for the current day part and lets the user swap it for a countdown to
 * the next part. bind fills images and texts, picks icons and labels from the day part and
 * attaches fresh listeners. A tap on the day-part icon reaches handleDatePartClick, which flips
 * datePartExpanded and calls showTimeline or showQuote; these swap the two panels and start or
 * stop the DayPartTimer, whose ticks reach the clock through TimelyTimeUpdater. The expanded state
 * and the one-time entrance animation live on the holder, not on the item, so they persist across
 * rebinds.
 */
package app.quotes.ui;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.mbh.timelyview.TimelyTimeView;

import app.quotes.dao.Quote;
import app.quotes.home.QuoteViewData;
import app.quotes.home.TodayQuoteData;
import app.quotes.home.ViewUtils;
import app.quotes2.ViewIds;
import app.referral.DayPartTimer;
import app.referral.TimeHelper;
import app.referral.WatermarkHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import beltenex.quotes.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * View holder for the quote of the day, which can switch to a countdown until the next day part.
 */
public final class TodayQuoteViewHolder extends RecyclerView.ViewHolder {
    /**
     * True while the countdown panel is showing; bind never resets it, so a rebind keeps whichever
     * panel the user left open.
     */
    private boolean datePartExpanded;
    /**
     * Set after the first entrance animation, so later binds of this holder never replay it.
     */
    private boolean entranceAnimated;
    /**
     * Created on the first bind with that bind's day part and kept afterwards; later binds only
     * replace its tick listener.
     */
    private DayPartTimer timelineController;

    /**
     * Styles the clock once when the holder is created, before any bind or timer tick.
     */
    public TodayQuoteViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        setupTimeline();
    }

    public static void onTodayQuoteClick(Function1<? super Quote, Unit> listener, TodayQuoteData item, View view) {
        handleTodayQuoteClick(listener, item, view);
    }

    public static void onDatePartClick(TodayQuoteViewHolder holder, View itemView, int iconResId, Function0<Unit> onExpand, View view) {
        handleDatePartClick(holder, itemView, iconResId, onExpand, view);
    }

    /**
     * Staggers six animations. The left border fades in and the author image slides up after 400
     * ms, then the body, author name, type label and day-part icon follow at 460, 520, 540 and 580
     * ms.
     */
    private final void animateEntrance() {
        View view = this.itemView;
        View findViewById = view.findViewById(ViewIds.todayQuoteLeftBorder);
        Intrinsics.checkNotNullExpressionValue(findViewById, "todayQuoteLeftBorder");
        ViewUtils.animateView$default(findViewById, R.anim.fade_in, 400L, null, 4, null);
        ImageView imageView = (ImageView) view.findViewById(ViewIds.todayQuoteAuthorImageView);
        Intrinsics.checkNotNullExpressionValue(imageView, "todayQuoteAuthorImageView");
        ViewUtils.animateView$default(imageView, R.anim.move_in_from_bottom, 400L, null, 4, null);
        TextView textView = (TextView) view.findViewById(ViewIds.todayQuoteBodyTextView);
        Intrinsics.checkNotNullExpressionValue(textView, "todayQuoteBodyTextView");
        ViewUtils.animateView$default(textView, R.anim.move_in_from_bottom, 460L, null, 4, null);
        TextView textView2 = (TextView) view.findViewById(ViewIds.todayQuoteAuthorTextView);
        Intrinsics.checkNotNullExpressionValue(textView2, "todayQuoteAuthorTextView");
        ViewUtils.animateView$default(textView2, R.anim.move_in_from_bottom, 520L, null, 4, null);
        TextView textView3 = (TextView) view.findViewById(ViewIds.todayQuoteType);
        Intrinsics.checkNotNullExpressionValue(textView3, "todayQuoteType");
        ViewUtils.animateView$default(textView3, R.anim.move_in_from_bottom, 540L, null, 4, null);
        ImageButton imageButton = (ImageButton) view.findViewById(ViewIds.todayQuoteDatePartIcon);
        Intrinsics.checkNotNullExpressionValue(imageButton, "todayQuoteDatePartIcon");
        ViewUtils.animateView$default(imageButton, R.anim.move_in_from_bottom, 580L, null, 4, null);
    }

    /**
     * Throws if the captured item is null; otherwise the item's quote goes to the listener only
     * when one is set.
     */
    private static final void handleTodayQuoteClick(Function1<? super Quote, Unit> listener, TodayQuoteData item, View view) {
        Intrinsics.checkNotNullParameter(item, "$item");
        if (listener != null) {
            listener.invoke(item.getQuoteViewData().getQuote());
        }
    }

    // Toggles between the quote and the countdown timeline.
    private static final void handleDatePartClick(TodayQuoteViewHolder holder, View itemView, int iconResId, Function0<Unit> onExpand, View view) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(itemView, "$this_with");
        boolean expanded;
        // Example, starting collapsed: the first tap shows the timeline, starts the timer,
        // switches the icon to close, stops its bounce and calls onExpand. The next tap shows the
        // quote, stops the timer and restores the day or night icon passed in as iconResId.
        if (holder.datePartExpanded) {
            holder.showQuote();
            ((ImageButton) itemView.findViewById(ViewIds.todayQuoteDatePartIcon)).setImageResource(iconResId);
            expanded = false;
        } else {
            holder.showTimeline();
            ((ImageButton) itemView.findViewById(ViewIds.todayQuoteDatePartIcon)).setImageResource(R.drawable.ic_close);
            ((ImageButton) itemView.findViewById(ViewIds.todayQuoteDatePartIcon)).clearAnimation();
            if (onExpand != null) {
                onExpand.invoke();
            }
            expanded = true;
        }
        // The flag is stored last and records the panel that the branch just displayed.
        holder.datePartExpanded = expanded;
    }

    private final void setTypeLabel(int i4) {
        View view = this.itemView;
        TextView textView = (TextView) view.findViewById(ViewIds.todayQuoteType);
        // Wraps the resource text in bullets and upper-cases it with the default locale; for
        // example, a text Morning becomes "• MORNING •".
        String upperCase = ("• " + view.getResources().getText(i4) + " •").toUpperCase();
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase()");
        textView.setText(upperCase);
    }

    /**
     * As an ARGB colour int, -1 is opaque white. The initial time is the current wall-clock time
     * in milliseconds, which stays on the clock until a tick replaces it.
     */
    private final void setupTimeline() {
        View view = this.itemView;
        ((TimelyTimeView) view.findViewById(ViewIds.todayTimelineTime)).setSeperatorsTextSize(32);
        ((TimelyTimeView) view.findViewById(ViewIds.todayTimelineTime)).setStrokeWidth(5.0f);
        ((TimelyTimeView) view.findViewById(ViewIds.todayTimelineTime)).setTextColor(-1);
        ((TimelyTimeView) view.findViewById(ViewIds.todayTimelineTime)).setTime(System.currentTimeMillis());
    }

    /**
     * Shows the quote panel and hides the timeline with matching fast fades, then stops the timer.
     * The result is Unit when a timer exists and null otherwise, and the caller ignores it.
     */
    private final Unit showQuote() {
        View view = this.itemView;
        ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(ViewIds.todayQuoteHolder);
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "todayQuoteHolder");
        ViewUtils.showView(constraintLayout);
        FrameLayout frameLayout = (FrameLayout) view.findViewById(ViewIds.todayTimelineHolder);
        Intrinsics.checkNotNullExpressionValue(frameLayout, "todayTimelineHolder");
        ViewUtils.hideView(frameLayout);
        ConstraintLayout constraintLayout2 = (ConstraintLayout) view.findViewById(ViewIds.todayQuoteHolder);
        Intrinsics.checkNotNullExpressionValue(constraintLayout2, "todayQuoteHolder");
        ViewUtils.animateView$default(constraintLayout2, R.anim.fade_in_fast, 0L, null, 6, null);
        FrameLayout frameLayout2 = (FrameLayout) view.findViewById(ViewIds.todayTimelineHolder);
        Intrinsics.checkNotNullExpressionValue(frameLayout2, "todayTimelineHolder");
        ViewUtils.animateView$default(frameLayout2, R.anim.fade_out_fast, 0L, null, 6, null);
        DayPartTimer dayPartTimer = this.timelineController;
        if (dayPartTimer != null) {
            dayPartTimer.stop();
            return Unit.INSTANCE;
        }
        return null;
    }

    /**
     * Mirror of showQuote: the timeline fades in, the quote fades out, and the timer starts if
     * bind has already created it.
     */
    private final Unit showTimeline() {
        View view = this.itemView;
        ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(ViewIds.todayQuoteHolder);
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "todayQuoteHolder");
        ViewUtils.hideView(constraintLayout);
        FrameLayout frameLayout = (FrameLayout) view.findViewById(ViewIds.todayTimelineHolder);
        Intrinsics.checkNotNullExpressionValue(frameLayout, "todayTimelineHolder");
        ViewUtils.showView(frameLayout);
        ConstraintLayout constraintLayout2 = (ConstraintLayout) view.findViewById(ViewIds.todayQuoteHolder);
        Intrinsics.checkNotNullExpressionValue(constraintLayout2, "todayQuoteHolder");
        ViewUtils.animateView$default(constraintLayout2, R.anim.fade_out_fast, 0L, null, 6, null);
        FrameLayout frameLayout2 = (FrameLayout) view.findViewById(ViewIds.todayTimelineHolder);
        Intrinsics.checkNotNullExpressionValue(frameLayout2, "todayTimelineHolder");
        ViewUtils.animateView$default(frameLayout2, R.anim.fade_in_fast, 0L, null, 6, null);
        DayPartTimer dayPartTimer = this.timelineController;
        if (dayPartTimer != null) {
            dayPartTimer.start();
            return Unit.INSTANCE;
        }
        return null;
    }

    /**
     * Rebinds a recycled holder. The item must be non-null and must carry quote view data, because
     * the body and author name read getQuoteViewData through checks that throw on null. z10
     * requests the entrance animation, which still runs only once per holder.
     */
    public final void bind(TodayQuoteData todayQuoteData, Function1<? super Quote, Unit> function1, Function0<Unit> callback, boolean z10) {
        Intrinsics.checkNotNullParameter(todayQuoteData, "item");
        View view = this.itemView;
        // Created only once, so the timer keeps the day part from the first bind.
        if (this.timelineController == null) {
            this.timelineController = new DayPartTimer(todayQuoteData.getDayPart());
        }
        ImageView imageView = (ImageView) view.findViewById(ViewIds.frameImageView);
        Intrinsics.checkNotNullExpressionValue(imageView, "frameImageView");
        // The frame behind the card takes the theme's window background colour.
        ViewUtils.setThemedBackground(imageView, R.attr.colorWindowBg);
        // i4 is the resting day-part icon: night by default, switched to day for a morning item.
        // Example: a MORNING item shows the day icon on the button, the night icon and evening
        // name in the countdown, and the morning type label; any other day part gets the reverse.
        int i4 = R.drawable.ic_today_night;
        String nextPartName;
        if (todayQuoteData.getDayPart() == TimeHelper.DayPart.MORNING) {
            ((ImageView) view.findViewById(ViewIds.todayTimelineIcon)).setImageResource(R.drawable.ic_today_night);
            nextPartName = view.getContext().getText(R.string.today_quote_evening).toString();
            setTypeLabel(R.string.today_quote_type_morning);
            i4 = R.drawable.ic_today_day;
        } else {
            ((ImageView) view.findViewById(ViewIds.todayTimelineIcon)).setImageResource(R.drawable.ic_today_day);
            nextPartName = view.getContext().getText(R.string.today_quote_morning).toString();
            setTypeLabel(R.string.today_quote_type_evening);
        }
        ((TextView) view.findViewById(ViewIds.todayTimelineText)).setText(view.getContext().getString(R.string.today_until_quote, nextPartName));
        ((ImageButton) view.findViewById(ViewIds.todayQuoteDatePartIcon)).setImageResource(i4);
        // Null-safe read, so a missing view data, quote or image each lead to the no-image branch
        // below.
        QuoteViewData quoteViewData = todayQuoteData.getQuoteViewData();
        Quote quote;
        CharSequence authorImage;
        if (quoteViewData != null && (quote = quoteViewData.getQuote()) != null) {
            authorImage = quote.getAuthorImage();
        } else {
            authorImage = null;
        }
        // Without an image, the view is cleared so that a recycled holder does not keep the
        // previous author's picture, and the left border's background is set through
        // ViewUtils.updateBackground.
        if (authorImage == null || authorImage.length() == 0) {
            ImageView imageView2 = (ImageView) view.findViewById(ViewIds.todayQuoteAuthorImageView);
            Intrinsics.checkNotNullExpressionValue(imageView2, "todayQuoteAuthorImageView");
            ViewUtils.clearImage(imageView2);
            View findViewById = view.findViewById(ViewIds.todayQuoteLeftBorder);
            Intrinsics.checkNotNullExpressionValue(findViewById, "todayQuoteLeftBorder");
            ViewUtils.updateBackground$default(findViewById, null, null, 0, null, 11, null);
        } else {
            // Loads the author image through Glide from the URL built by WatermarkHelper.assetUrl,
            // cropped to a circle and cross-faded in.
            Context context = view.getContext();
            Intrinsics.checkNotNull(context);
            RequestManager requestManager = Glide.with(context);
            WatermarkHelper.Companion companion = WatermarkHelper.companion;
            QuoteViewData quoteViewData2 = todayQuoteData.getQuoteViewData();
            Intrinsics.checkNotNull(quoteViewData2);
            requestManager.load(companion.assetUrl(quoteViewData2.getQuote().getAuthorImage())).apply(RequestOptions.circleCropTransform()).transition(DrawableTransitionOptions.withCrossFade()).into((ImageView) view.findViewById(ViewIds.todayQuoteAuthorImageView));
        }
        TextView textView = (TextView) view.findViewById(ViewIds.todayQuoteBodyTextView);
        QuoteViewData quoteViewData3 = todayQuoteData.getQuoteViewData();
        Intrinsics.checkNotNull(quoteViewData3);
        textView.setText(quoteViewData3.getQuote().getBody());
        ((TextView) view.findViewById(ViewIds.todayQuoteAuthorTextView)).setText(todayQuoteData.getQuoteViewData().getQuote().getAuthorName());
        // The whole card is clickable and reports this bind's quote.
        view.setOnClickListener(new TodayQuoteClickListener(function1, todayQuoteData));
        // Example: with z10 true on the first two binds, only the first animates, because
        // entranceAnimated is true by the second.
        if (z10 && !this.entranceAnimated) {
            animateEntrance();
            this.entranceAnimated = true;
        }
        ((ImageButton) view.findViewById(ViewIds.todayQuoteDatePartIcon)).setOnClickListener(new TodayDatePartClickListener(this, view, i4, callback));
        // The date-part listener attached just above captures i4, so collapsing restores this
        // item's icon. Replacing the tick listener on each bind points the timer's ticks at this
        // bind's item view.
        DayPartTimer dayPartTimer = this.timelineController;
        if (dayPartTimer != null) {
            dayPartTimer.setListener(new TimelyTimeUpdater(view));
        }
        // Bounces the day-part icon with a linear interpolator; expanding the countdown clears
        // this animation.
        if (todayQuoteData.getAnimateTimelineButton()) {
            ImageButton imageButton = (ImageButton) view.findViewById(ViewIds.todayQuoteDatePartIcon);
            Intrinsics.checkNotNullExpressionValue(imageButton, "todayQuoteDatePartIcon");
            ViewUtils.animateView$default(imageButton, R.anim.icon_bounce, 0L, new LinearInterpolator(), 2, null);
        }
    }
}
