/*
 * Provider that resolves a context, an event store, a store supplier and a clock on every get,
 * then passes them to BackendModule.provideBackend. That method chooses between two backend types
 * by SDK level. Lollipop and newer get a backend built without the clock, while older devices get
 * one that also takes the clock.
 */
package transport;

import android.content.Context;

/**
 * Responsible for the creation of backends, according to the build version.
 */
public final class BackendFactory implements o3.b_2<t3.y_2> {

  private final bb.a_2<Context> contextProvider;

  private final bb.a_2<u3.d_2> eventStoreProvider;

  private final bb.a_2<t3.g_2> eventStoreSupplierProvider;

  /**
   * Resolved on every get, although only the pre-Lollipop backend built in BackendModule receives
   * the clock.
   */
  private final bb.a_2<w3.a_2> clockProvider;

  public BackendFactory(
      bb.a_2<Context> contextProvider,
      bb.a_2<u3.d_2> eventStoreProvider,
      bb.a_2<t3.g_2> eventStoreSupplierProvider,
      bb.a_2<w3.a_2> clockProvider
  ) {
    this.contextProvider = contextProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.eventStoreSupplierProvider = eventStoreSupplierProvider;
    this.clockProvider = clockProvider;
  }

  public static BackendFactory create(
      bb.a_2<Context> contextProvider,
      bb.a_2<u3.d_2> eventStoreProvider,
      bb.a_2<t3.g_2> eventStoreSupplierProvider,
      bb.a_2<w3.a_2> clockProvider
  ) {
    return new BackendFactory(
        contextProvider,
        eventStoreProvider,
        eventStoreSupplierProvider,
        clockProvider
    );
  }

  public static t3.y_2 newInstance(
      Context applicationContext,
      u3.d_2 eventStore,
      t3.g_2 eventStoreSupplier,
      w3.a_2 wallClock
  ) {
    // BackendModule.provideBackend constructs a new backend object on each call, so nothing is
    // cached at this level.
    return o3.d_2.c(BackendModule.provideBackend(
        applicationContext,
        eventStore,
        eventStoreSupplier,
        wallClock
    ), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public t3.y_2 get() {
    return newInstance(
        contextProvider.get(),
        eventStoreProvider.get(),
        eventStoreSupplierProvider.get(),
        clockProvider.get()
    );
  }
}
