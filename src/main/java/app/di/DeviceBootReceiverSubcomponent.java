package app.di;

import com.beltenex.quotes.receiver.DeviceBootReceiver;
import t9.AndroidInjector;

/**
 * Injects DeviceBootReceiver; the builder adds nothing to AndroidInjector.Builder.
 */
public interface DeviceBootReceiverSubcomponent extends AndroidInjector<DeviceBootReceiver> {
    abstract class DeviceBootReceiverSubcomponentBuilder extends AndroidInjector.Builder<DeviceBootReceiver> {
    }
}
