package transport;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

/**
 * A scheduler class responsible for the scheduling of events, using a persisted event store and
 * a registry of transport backends.
 */
public class EventScheduler implements Scheduler {

  private static final Logger LOGGER = Logger.getLogger(m3.u_2.class.getName());

  private final Executor executor;

  private final n3.e_2 backendRegistry;

  private final t3.y_2 jobScheduler;

  private final u3.d_2 eventStore;

  private final v3.b_2 eventQueue;

  public EventScheduler(
      Executor executor,
      n3.e_2 backendRegistry,
      t3.y_2 jobScheduler,
      u3.d_2 eventStore,
      v3.b_2 eventQueue
  ) {
    this.executor = executor;
    this.backendRegistry = backendRegistry;
    this.jobScheduler = jobScheduler;
    this.eventStore = eventStore;
    this.eventQueue = eventQueue;
  }

  /**
   * Submits an event to be scheduled for a specified transport backend with the provided event
   * context.
   *
   * @param scheduler    the scheduler using the respective Event Store and Backend Registry.
   * @param event        the event to be sent.
   * @param eventContext the event context.
   */
  public static void scheduleEvent(EventScheduler scheduler, m3.p_2 event, k3.h_2 callback,
      m3.i_2 eventContext) {
    scheduler.scheduleWithBackend(event, callback, eventContext);
  }

  /**
   * Stores the event according to the provided context and schedules it with the job scheduler.
   *
   * @param scheduler    the scheduler using the respective Event Store and Backend Registry.
   * @param event        the event to be sent.
   * @param eventContext the event context.
   */
  public static Object persistAndSchedule(
      EventScheduler scheduler,
      m3.p_2 event,
      m3.i_2 eventContext
  ) {
    return scheduler.storeAndSchedule(event, eventContext);
  }

  /**
   * The event is stored before the job scheduler is told about it. The second argument is always 1
   * here. Always returns null, which g hands back to the queue.
   */
  private Object storeAndSchedule(m3.p_2 event, m3.i_2 eventContext) {
    this.eventStore.H(event, eventContext);
    this.jobScheduler.b(event, 1);
    return null;
  }

  /**
   * Every path ends in a callback call. A missing backend for event.b() gives an
   * IllegalArgumentException. A caught exception is passed through as is. Success gives null once
   * the store-and-schedule work is queued, not once it has run.
   */
  private void scheduleWithBackend(
      m3.p_2 event,
      k3.h_2 callback,
      m3.i_2 eventContext
  ) {
    try {
      final n3.m_2 backend = this.backendRegistry.a(event.b());
      if (backend == null) {
        String errorMessage = String.format("Transport backend '%s' is not registered",
            event.b());
        LOGGER.warning(errorMessage);
        callback.a(
            new IllegalArgumentException(errorMessage)
        );
        return;
      }
      // The context queued is the one the backend returns, not the caller's.
      final m3.i_2 decorated = backend.a(eventContext);
      this.eventQueue.c(new EventSupplier(this, event, decorated));
      callback.a(null);
    } catch (final Exception e) {
      LOGGER.warning("Error scheduling event " + e.getMessage());
      callback.a(e);
    }
  }

  @Override
  public void send(final m3.p_2 event, final m3.i_2 eventContext, final k3.h_2 callback) {
    this.executor.execute(
        new ScheduleRunnable(
            this,
            event,
            callback,
            eventContext
        )
    );
  }
}
