/*
 * Declares the Dagger Android injector for DeviceBootReceiver, with the abstract Builder Dagger
 * uses.
 */
package app.di;

import com.beltenex.quotes.receiver.DeviceBootReceiver;
import dagger.android.AndroidInjector;

public interface DeviceBootReceiverSubcomponent extends AndroidInjector<DeviceBootReceiver> {
    abstract class Builder extends AndroidInjector.Builder<DeviceBootReceiver> {
    }
}
