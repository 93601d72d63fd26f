/*
 * Declares the Dagger Android injector for BQWidgetUpdateService, with the abstract Builder Dagger
 * uses to create it.
 */
package app.di;

import com.beltenex.quotes.appwidget.BQWidgetUpdateService;
import dagger.android.AndroidInjector;

public interface BQWidgetUpdateServiceSubcomponent extends AndroidInjector<BQWidgetUpdateService> {
    abstract class Builder extends AndroidInjector.Builder<BQWidgetUpdateService> {
    }
}
