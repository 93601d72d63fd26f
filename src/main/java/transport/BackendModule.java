package transport;

import android.content.Context;
import android.os.Build;

/**
 * A module responsible for the provisioning of classes required on the scheduling process.
 */
public abstract class BackendModule {

  static t3.y_2 provideBackend(
      Context context,
      u3.d_2 eventStore,
      t3.g_2 eventStoreSupplier,
      w3.a_2 clock
  ) {
    // API 21 and above use t3.e_2, which takes no clock. Older versions use t3.a_2, the only one
    // given the clock.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      return new t3.e_2(context, eventStore, eventStoreSupplier);
    } else {
      return new t3.a_2(context, eventStore, clock, eventStoreSupplier);
    }
  }
}
