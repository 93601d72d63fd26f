/*
 * Abstract named accessor holding a name and a value class; subclasses implement reading through
 * a, while writing through c throws unless overridden.
 */
package r9;

public abstract class c_2<T, V> {
    private final String a;
    private final Class<V> b;

    public c_2(Class<V> cls, String str) {
        this.a = str;
        this.b = cls;
    }

    public String b() {
        return this.a;
    }

    public abstract V a(T t);

    public void c(T t, V v) {
        throw new UnsupportedOperationException("Property " + b() + " is read-only");
    }
}
