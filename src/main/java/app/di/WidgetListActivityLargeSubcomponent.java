package app.di;

import com.beltenex.quotes.appwidget.WidgetListActivityLarge;
import dagger.android.AndroidInjector;

/**
 * Injects WidgetListActivityLarge; the builder adds nothing to AndroidInjector.Builder.
 */
public interface WidgetListActivityLargeSubcomponent extends AndroidInjector<WidgetListActivityLarge> {
    abstract class Builder extends AndroidInjector.Builder<WidgetListActivityLarge> {
    }
}
