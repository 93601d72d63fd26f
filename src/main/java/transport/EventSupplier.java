/*
 * Deferred unit of work that EventScheduler places on its event queue. g() stores the event with
 * its backend-decorated context, schedules it with the job scheduler and returns null.
 */
package transport;

public final class EventSupplier implements v3.b_2.a_2 {

  public final EventScheduler scheduler;

  public final m3.p_2 event;

  public final m3.i_2 eventContext;

  public EventSupplier(EventScheduler scheduler, m3.p_2 event, m3.i_2 eventContext) {
    this.scheduler = scheduler;
    this.event = event;
    this.eventContext = eventContext;
  }

  @Override
  public Object g() {
    return EventScheduler.persistAndSchedule(
        this.scheduler,
        this.event,
        this.eventContext
    );
  }
}
