package tracing;

import b5.d_2;
import b5.e_2;
import b5.j_2;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import tracing.c_2;

/**
 * Wraps the factory of every named component so that creating it runs inside a trace section
 * labelled with the component's name.
 */
public class TracingComponentRegistrar implements j_2 {

  // Public entry point called by TracedComponent.
  public static Object invokeTraced(String traceName, d_2 component, e_2 request) {
    return invokeWithTrace(traceName, component, request);
  }

  /**
   * c_2.a() runs after c_2.b(traceName) on every path, including when the wrapped factory throws,
   * so each b call gets its a call.
   */
  private static Object invokeWithTrace(String traceName, d_2 component, e_2 request) {
    try {
      c_2.b(traceName);
      return component.f().a(request);
    } finally {
      c_2.a();
    }
  }

  @Override
  public List<d_2<?>> a(ComponentRegistrar registrar) {
    List<d_2<?>> result = new ArrayList<>();
    for (d_2<?> c : registrar.getComponents()) {
      // Only components with a name are wrapped; the name is used as the trace label.
      String name = c.g();
      // The wrapper keeps the original c and calls c.f() itself, so the component is still built
      // by its original factory. Unnamed components are added unchanged.
      d_2<?> modified = (name != null) ? c.r(new TracedComponent(name, c)) : c;
      result.add(modified);
    }
    return result;
  }
}
