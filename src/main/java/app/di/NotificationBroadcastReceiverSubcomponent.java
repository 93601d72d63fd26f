/*
 * Declares the Dagger Android injector for NotificationBroadcastReceiver, with the abstract
 * Builder Dagger uses to create it.
 */
package app.di;

import com.beltenex.quotes.notification.NotificationBroadcastReceiver;
import dagger.android.AndroidInjector;

public interface NotificationBroadcastReceiverSubcomponent extends
        AndroidInjector<NotificationBroadcastReceiver> {
    abstract class Builder extends
            AndroidInjector.Builder<NotificationBroadcastReceiver> {
    }
}
