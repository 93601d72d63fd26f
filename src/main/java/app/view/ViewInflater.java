/*
 * Builds a View from a fully qualified class name by reflection, as a viewpump
 * FallbackViewCreator. The class is loaded, checked to be a View subclass, and built with its
 * public (Context, AttributeSet) constructor or, failing that, its (Context) one. Reflection
 * failures are printed and yield null, while other runtime exceptions propagate.
 */
package app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import io.github.inflationx.viewpump.FallbackViewCreator;

/**
 * Creates views by reflection, trying the (Context, AttributeSet) constructor before the (Context) one.
 */
public final class ViewInflater implements FallbackViewCreator {

    /**
     * Set in the static block below: (Context) for the fallback constructor, (Context,
     * AttributeSet) for the preferred one.
     */
    private static final Class<?>[] CONSTRUCTOR_SIGNATURE_1;

    private static final Class<?>[] CONSTRUCTOR_SIGNATURE_2;


    @Override
    public View onCreateView(View parent,
                             String name,
                             Context context,
                             AttributeSet attrs) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(context, "context");

        try {
            // A name that is not a View subclass makes asSubclass throw ClassCastException, which
            // falls to the rethrow branch below instead of returning null.
            Class clazz = Class.forName(name).asSubclass(View.class);
            Constructor constructor;
            Object[] parameters;

            try {
                // getConstructor finds only public constructors; the signature array is copied
                // before being passed as varargs.
                constructor = clazz.getConstructor(Arrays.copyOf(ViewInflater.CONSTRUCTOR_SIGNATURE_2, ViewInflater.CONSTRUCTOR_SIGNATURE_2.length));
                Intrinsics.checkExpressionValueIsNotNull(constructor, "clazz.getConstructor(*CONSTRUCTOR_SIGNATURE_2)");
                parameters = new Object[]{context, attrs};
            } catch (NoSuchMethodException e) {
                // If this lookup also fails, its NoSuchMethodException is caught by the outer
                // handler, which prints it and returns null.
                constructor = clazz.getConstructor(Arrays.copyOf(ViewInflater.CONSTRUCTOR_SIGNATURE_1, ViewInflater.CONSTRUCTOR_SIGNATURE_1.length));
                Intrinsics.checkExpressionValueIsNotNull(constructor, "clazz.getConstructor(*CONSTRUCTOR_SIGNATURE_1)");
                parameters = new Context[]{context};
            }

            constructor.setAccessible(true);
            // attrs is passed as given, possibly null, since only name and context are checked.
            return (View) constructor.newInstance(Arrays.copyOf(parameters, parameters.length));

        } catch (Exception e) {
            if (e instanceof ClassNotFoundException) {
                e.printStackTrace();
            } else if (e instanceof NoSuchMethodException) {
                e.printStackTrace();
            } else if (e instanceof IllegalAccessException) {
                e.printStackTrace();
            } else if (e instanceof InstantiationException) {
                e.printStackTrace();
            } else {
                // Every checked exception these reflective calls declare is handled above, so
                // anything else reaching here is a RuntimeException and is rethrown unchanged.
                if (!(e instanceof InvocationTargetException)) {
                    throw (RuntimeException) e;
                }

                // InvocationTargetException means the view's own constructor threw; the trace,
                // with its cause, is printed and null is returned.
                e.printStackTrace();
            }
        }

        // null signals that no view could be built. ViewCreateInterceptor then names the result
        // after request.name().
        return null;
    }

    /**
     * Holds no state; it exists only as the Companion instance at the bottom.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker arg) {
            this();
        }
    }

    static {
        CONSTRUCTOR_SIGNATURE_1 = new Class[]{Context.class};
        CONSTRUCTOR_SIGNATURE_2 = new Class[]{Context.class, AttributeSet.class};
    }

    public static final ViewInflater.Companion Companion = new ViewInflater.Companion((DefaultConstructorMarker) null);

}
