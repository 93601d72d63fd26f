package app.di;

import com.beltenex.quotes.appwidget.AppWidgetJobService;
import t9.AndroidInjector;

/**
 * Injects AppWidgetJobService; the builder adds nothing to AndroidInjector.Builder.
 */
public interface AppWidgetJobServiceSubcomponent extends AndroidInjector<AppWidgetJobService> {
    abstract class AppWidgetJobServiceSubcomponentBuilder extends AndroidInjector.Builder<AppWidgetJobService> {
    }
}
