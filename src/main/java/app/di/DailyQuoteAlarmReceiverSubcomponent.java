package app.di;

import com.beltenex.quotes.notification.DailyQuoteAlarmReceiver;
import t9.AndroidInjector;

/**
 * Injects DailyQuoteAlarmReceiver; the builder adds nothing to AndroidInjector.Builder.
 */
public interface DailyQuoteAlarmReceiverSubcomponent extends AndroidInjector<DailyQuoteAlarmReceiver> {
    abstract class DailyQuoteAlarmReceiverSubcomponentBuilder extends AndroidInjector.Builder<DailyQuoteAlarmReceiver> {
    }
}
