/*
 * Implements h_2 by forwarding every a(request) call, together with the stored trace name and
 * component, to TracingComponentRegistrar.invokeTraced.
 */
package tracing;

import b5.d_2;
import b5.e_2;
import b5.h_2;

public final class TracedComponent implements h_2 {
  public final d_2 component;
  public final String traceName;

  public TracedComponent(String traceName, d_2 component) {
    this.traceName = traceName;
    this.component = component;
  }

  @Override
  public final Object a(e_2 request) {
    return TracingComponentRegistrar.invokeTraced(traceName, component, request);
  }
}
