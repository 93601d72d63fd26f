/*
 * Adapts the given e_2 to the b_2 interface: each get call returns the result of the static method
 * b of c_2.
 */
package installations.tasks;

import n6.b_2;
import u4.e_2;

public final class DelegatingSupplier implements b_2 {
    public final e_2 installations;

    public DelegatingSupplier(e_2 installations) {
        this.installations = installations;
    }

    @Override
    public final Object get() {
        return com.google.firebase.installations.c_2.b(this.installations);
    }
}
