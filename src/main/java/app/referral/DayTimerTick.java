/*
 * Runnable that DayPartTimer's handler posts repeatedly; each run performs one countdown tick for
 * its owner.
 */
package app.referral;

public final class DayTimerTick implements Runnable {
    public final DayPartTimer owner;

    public DayTimerTick(
        DayPartTimer dayPartTimer
    ) {
        this.owner = dayPartTimer;
    }

    @Override
    public final void run() {
        DayPartTimer.onTick(this.owner);
    }
}
