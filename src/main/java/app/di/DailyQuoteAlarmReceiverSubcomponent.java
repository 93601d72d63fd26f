/*
 * Declares the Dagger Android injector for DailyQuoteAlarmReceiver, with the abstract Builder
 * Dagger uses to create it.
 */
package app.di;

import com.beltenex.quotes.notification.DailyQuoteAlarmReceiver;
import dagger.android.AndroidInjector;

public interface DailyQuoteAlarmReceiverSubcomponent extends AndroidInjector<DailyQuoteAlarmReceiver> {
    abstract class Builder extends AndroidInjector.Builder<DailyQuoteAlarmReceiver> {
    }
}
