/*
 * Task that EventScheduler.send posts to its executor, so the backend lookup and queueing run
 * there; the outcome, success or failure, is reported through the stored callback.
 */
package transport;

public final class ScheduleRunnable implements Runnable {

  public final EventScheduler scheduler;

  public final m3.p_2 event;

  public final k3.h_2 callback;

  public final m3.i_2 eventContext;

  public ScheduleRunnable(
      EventScheduler scheduler,
      m3.p_2 event,
      k3.h_2 callback,
      m3.i_2 eventContext
  ) {
    this.scheduler = scheduler;
    this.event = event;
    this.callback = callback;
    this.eventContext = eventContext;
  }

  @Override
  public void run() {
    EventScheduler.scheduleEvent(this.scheduler, this.event, this.callback, this.eventContext);
  }
}
