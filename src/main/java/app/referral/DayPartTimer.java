package app.referral;

import android.os.Handler;

import java.util.Calendar;

import ob.l_2;

import cb.v_2;

import pb.e_2;
import pb.i_2;

public final class DayPartTimer {
    public static final Companion INSTANCE = new Companion(null);

    private static final long DELAY_MS = 1000L;
    private final TimeHelper.DayPart dayPart;
    private final Calendar targetTime;
    private final Handler handler;
    private final Runnable tick;
    private boolean isRunning;
    private l_2<? super Long, v_2> listener;

    public DayPartTimer(TimeHelper.DayPart dayPart) {
        i_2.g(dayPart, "dayPart");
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
        this.handler = new Handler();
        this.tick = new DayTimerTick(this);
    }

    public static void onTick(DayPartTimer owner) {
        processTick(owner);
    }

    private static final void processTick(DayPartTimer owner) {
        i_2.g(owner, "this$0");
        long remaining = owner.targetTime.getTimeInMillis() - System.currentTimeMillis();
        if (remaining > 0L) {
            l_2<? super Long, v_2> function1 = owner.listener;
            if (function1 != null) {
                function1.g(remaining);
            }
        }
        else{
            owner.stop();
        }
        owner.scheduleNext();
    }

    private final void scheduleNext() {
        this.handler.postDelayed(this.tick, DayPartTimer.DELAY_MS);
    }

    public final void setListener(l_2<? super Long, v_2> function1) {
        this.listener = function1;
    }

    public final void start() {
        if (!this.isRunning) {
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

        public Companion(e_2 defaultConstructorMarker) {
            this();
        }
    }

}
