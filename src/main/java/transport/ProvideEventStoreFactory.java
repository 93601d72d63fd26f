package transport;

/**
 * Responsible for provisioning the event store.
 */
public final class ProvideEventStoreFactory implements o3.b_2<t3.g_2> {

  private final bb.a_2<w3.a_2> eventStoreSupplier;

  public ProvideEventStoreFactory(bb.a_2<w3.a_2> eventStoreSupplier) {
    this.eventStoreSupplier = eventStoreSupplier;
  }

  public static t3.g_2 provideEventStore(w3.a_2 eventStoreSupplier) {
    // Passed through o3.d_2.c with a null-return message, so a null from the module is treated as
    // an error here.
    return o3.d_2.c(SchedulingModule.provideEventStore(eventStoreSupplier), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Instantiates the event store factory.
   *
   * @param eventStoreSupplier provider of the clock.
   * @return an instance of the event store factory.
   */
  public static ProvideEventStoreFactory create(bb.a_2<w3.a_2> eventStoreSupplier) {
    return new ProvideEventStoreFactory(eventStoreSupplier);
  }

  @Override
  public t3.g_2 get() {
    // Each get reads the provider and calls the module again; no result is cached here.
    return provideEventStore(eventStoreSupplier.get());
  }
}
