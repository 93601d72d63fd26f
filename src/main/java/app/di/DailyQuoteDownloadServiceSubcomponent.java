/*
 * Declares the Dagger Android injector for DailyQuoteDownloadService, with the abstract Builder
 * that Dagger uses to create it.
 */
package app.di;

import com.beltenex.quotes.notification.DailyQuoteDownloadService;
import dagger.android.AndroidInjector;

public interface DailyQuoteDownloadServiceSubcomponent extends AndroidInjector<DailyQuoteDownloadService> {
    abstract class Builder extends AndroidInjector.Builder<DailyQuoteDownloadService> {
    }
}
