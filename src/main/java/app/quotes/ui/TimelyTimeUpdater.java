/*
 * Adapts timer ticks to the today card's clock. The generic invoke unboxes the Number argument to
 * a long and returns Unit. The typed invoke sets that time on the clock view, looking the view up
 * in the captured item view on each tick.
 */
package app.quotes.ui;

import android.view.View;

import com.mbh.timelyview.TimelyTimeView;

import app.quotes2.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Pushes timer ticks to the timeline clock view.
 */
final class TimelyTimeUpdater extends Lambda implements Function1 {
    final View view;

    TimelyTimeUpdater(View view) {
        super(1);
        this.view = view;
    }

    @Override
    public Object invoke(Object obj) {
        invoke(((Number) obj).longValue());
        return Unit.INSTANCE;
    }

    public final void invoke(long j4) {
        ((TimelyTimeView) this.view.findViewById(ViewIds.todayTimelineTime)).setTime(j4);
    }
}
