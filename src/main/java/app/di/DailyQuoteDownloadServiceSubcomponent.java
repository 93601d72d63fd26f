package app.di;

import com.beltenex.quotes.notification.DailyQuoteDownloadService;
import t9.AndroidInjector;

/**
 * Injects DailyQuoteDownloadService; the builder adds nothing to AndroidInjector.Builder.
 */
public interface DailyQuoteDownloadServiceSubcomponent extends AndroidInjector<DailyQuoteDownloadService> {
    abstract class DailyQuoteDownloadServiceSubcomponentBuilder extends AndroidInjector.Builder<DailyQuoteDownloadService> {
    }
}
