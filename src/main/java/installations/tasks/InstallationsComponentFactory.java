/*
 * Implements h_2 by passing the container given to a to FirebaseInstallationsRegistrar.a and
 * returning its result unchanged.
 */
package installations.tasks;

import b5.e_2;
import b5.h_2;

import com.google.firebase.installations.FirebaseInstallationsRegistrar;

public final class InstallationsComponentFactory implements h_2 {
    @Override
    public final Object a(e_2 container) {
        return FirebaseInstallationsRegistrar.a(container);
    }
}
