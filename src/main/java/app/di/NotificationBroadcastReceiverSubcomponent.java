package app.di;

import com.beltenex.quotes.notification.NotificationBroadcastReceiver;
import t9.AndroidInjector;

/**
 * Injects NotificationBroadcastReceiver; the builder adds nothing to AndroidInjector.Builder.
 */
public interface NotificationBroadcastReceiverSubcomponent extends
        AndroidInjector<NotificationBroadcastReceiver> {
    abstract class NotificationBroadcastReceiverSubcomponentBuilder extends
            AndroidInjector.Builder<NotificationBroadcastReceiver> {
    }
}
