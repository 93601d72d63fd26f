package transport;

import java.util.concurrent.Executor;

/**
 * Responsible for the creation of event scheduler instances.
 */
public final class EventSchedulerFactory implements o3.b_2<EventScheduler> {

  /**
   * Supplies the Executor. It becomes the scheduler's executor; the job scheduler comes from
   * jobSchedulerProvider.
   */
  private final bb.a_2<Executor> jobScheduler;

  private final bb.a_2<n3.e_2> backendRegistry;

  private final bb.a_2<t3.y_2> jobSchedulerProvider;

  private final bb.a_2<u3.d_2> eventStoreProvider;

  private final bb.a_2<v3.b_2> eventQueueProvider;

  public EventSchedulerFactory(
      bb.a_2<Executor> jobScheduler,
      bb.a_2<n3.e_2> backendRegistry,
      bb.a_2<t3.y_2> jobSchedulerProvider,
      bb.a_2<u3.d_2> eventStoreProvider,
      bb.a_2<v3.b_2> eventQueueProvider
  ) {
    this.jobScheduler = jobScheduler;
    this.backendRegistry = backendRegistry;
    this.jobSchedulerProvider = jobSchedulerProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.eventQueueProvider = eventQueueProvider;
  }

  /**
   * Creates an instance of the event scheduler factory.
   *
   * @param jobScheduler        executor for scheduling work.
   * @param backendRegistry     external backends registry.
   * @param jobSchedulerProvider scheduler for persisted events.
   * @param eventStoreProvider  storage manager.
   * @param eventQueueProvider  runner for the persistence work.
   * @return the event scheduler factory instance.
   */
  public static EventSchedulerFactory create(
      bb.a_2<Executor> jobScheduler,
      bb.a_2<n3.e_2> backendRegistry,
      bb.a_2<t3.y_2> jobSchedulerProvider,
      bb.a_2<u3.d_2> eventStoreProvider,
      bb.a_2<v3.b_2> eventQueueProvider
  ) {
    // Only keeps the providers; none is called until get.
    return new EventSchedulerFactory(
        jobScheduler,
        backendRegistry,
        jobSchedulerProvider,
        eventStoreProvider,
        eventQueueProvider
    );
  }

  /**
   * Creates a new instance of the event scheduler.
   *
   * @param jobScheduler       executor for scheduling work.
   * @param backendRegistry    external backends registry.
   * @param jobSchedulerProvider scheduler for persisted events.
   * @param eventStoreProvider storage manager.
   * @param eventQueueProvider runner for the persistence work.
   * @return the event scheduler instance.
   */
  public static EventScheduler newInstance(
      Executor jobScheduler,
      n3.e_2 backendRegistry,
      t3.y_2 jobSchedulerProvider,
      u3.d_2 eventStoreProvider,
      v3.b_2 eventQueueProvider
  ) {
    // Parameters map one to one, in order, onto the EventScheduler constructor. All five types
    // differ, so a swapped argument fails to compile.
    return new EventScheduler(
        jobScheduler,
        backendRegistry,
        jobSchedulerProvider,
        eventStoreProvider,
        eventQueueProvider
    );
  }

  @Override
  public EventScheduler get() {
    // Every get reads all five providers again and builds a new EventScheduler. Nothing here
    // caches the result.
    return newInstance(
        jobScheduler.get(),
        backendRegistry.get(),
        jobSchedulerProvider.get(),
        eventStoreProvider.get(),
        eventQueueProvider.get()
    );
  }
}
