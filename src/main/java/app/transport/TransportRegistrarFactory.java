/*
 * Implements h_2 by passing the given container to TransportRegistrar.a and returning its result
 * unchanged.
 */
package app.transport;

import b5.e_2;
import b5.h_2;

import com.google.firebase.datatransport.TransportRegistrar;

public final class TransportRegistrarFactory implements h_2
{
    @Override
    public final Object a(final e_2 container) {
        return TransportRegistrar.a(container);
    }
}
