package app.di;

import com.beltenex.quotes.appwidget.BQWidgetUpdateService;
import t9.AndroidInjector;

/**
 * Injects BQWidgetUpdateService; the builder adds nothing to AndroidInjector.Builder.
 */
public interface BQWidgetUpdateServiceSubcomponent extends AndroidInjector<BQWidgetUpdateService> {
    abstract class BQWidgetUpdateServiceSubcomponentBuilder extends AndroidInjector.Builder<BQWidgetUpdateService> {
    }
}
