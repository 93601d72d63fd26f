package transport;

/**
 * A module responsible for the provisioning of classes required on the scheduling process.
 */
public abstract class SchedulingModule {

  /**
   * Delegates to t3.g_2.f. ProvideEventStoreFactory adds the null-return guard.
   */
  static t3.g_2 provideEventStore(w3.a_2 eventStoreSupplier) {
    return t3.g_2.f(eventStoreSupplier);
  }
}
