/*
 * Counts down to a target time fixed by the day part and reports the remaining milliseconds about
 * once a second. The constructor derives the target Calendar from dayPart, with one branch for
 * MORNING and another, which first moves a day ahead, for every other part. start runs the first
 * tick synchronously. Each tick passes a positive remaining time to the listener and reposts
 * DayTimerTick on the handler 1000 ms later; when no time remains, it calls stop and schedules
 * nothing more. stop removes any pending tick.
 */
package app.referral;

import android.os.Handler;

import java.util.Calendar;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DayPartTimer {
    public static final Companion INSTANCE = new Companion(null);

    private static final long DELAY_MS = 1000L;
    private final TimeHelper.DayPart dayPart;
    private final Calendar targetTime;
    private final Handler handler;
    private final Runnable tick;
    /**
     * Guards start and stop so that repeated calls do nothing.
     */
    private boolean isRunning;
    /**
     * Receives the remaining milliseconds on each tick; it may be null, and ticks still run
     * without it.
     */
    private Function1<? super Long, Unit> listener;

    public DayPartTimer(TimeHelper.DayPart dayPart) {
        Intrinsics.checkNotNullParameter(dayPart, "dayPart");
        this.dayPart = dayPart;
        Calendar instance = Calendar.getInstance();
        if (dayPart == TimeHelper.DayPart.MORNING) {
            instance.set(11, 18);
        } else {
            instance.add(6, 1);
            instance.set(11, 8);
        }
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 0);
        this.targetTime = instance;
        // Binds to the constructing thread's Looper, so that thread must have one; ticks and
        // listener calls then run on it.
        this.handler = new Handler();
        // A single Runnable is reused for every post so that removeCallbacks in stop can find it.
        this.tick = new DayTimerTick(this);
    }

    public static void onTick(DayPartTimer owner) {
        processTick(owner);
    }

    private static final void processTick(DayPartTimer owner) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // For example, 90500 ms left is reported as 90500, then as about 89500 on the next tick.
        long remaining = owner.targetTime.getTimeInMillis() - System.currentTimeMillis();
        if (remaining > 0L) {
            Function1<? super Long, Unit> function1 = owner.listener;
            if (function1 != null) {
                function1.invoke(remaining);
            }
        }
        else{
            owner.stop();
            return;
        }
        owner.scheduleNext();
    }

    private final void scheduleNext() {
        this.handler.postDelayed(this.tick, DayPartTimer.DELAY_MS);
    }

    public final void setListener(Function1<? super Long, Unit> function1) {
        this.listener = function1;
    }

    public final void start() {
        if (!this.isRunning) {
            // The first tick runs before start returns, so the listener is called once
            // synchronously.
            this.tick.run();
            this.isRunning = true;
        }
    }

    public final void stop() {
        if (this.isRunning) {
            this.handler.removeCallbacks(this.tick);
            this.isRunning = false;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
