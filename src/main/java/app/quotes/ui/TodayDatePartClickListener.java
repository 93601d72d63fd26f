/*
 * Handles taps on the today card's day-part icon by forwarding to
 * TodayQuoteViewHolder.onDatePartClick. It passes the holder, the item view, the icon to restore
 * when the countdown closes and the expand callback, all captured when bind created the listener.
 */
package app.quotes.ui;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class TodayDatePartClickListener implements View.OnClickListener {
    public final int iconResId;
    public final Function0<Unit> onClick;
    public final TodayQuoteViewHolder holder;
    public final View view;

    public TodayDatePartClickListener(TodayQuoteViewHolder todayQuoteViewHolder, View view, int i4, Function0<Unit> callback) {
        this.holder = todayQuoteViewHolder;
        this.view = view;
        this.iconResId = i4;
        this.onClick = callback;
    }

    @Override
    public final void onClick(View view) {
        TodayQuoteViewHolder.onDatePartClick(this.holder, this.view, this.iconResId, this.onClick, view);
    }
}
