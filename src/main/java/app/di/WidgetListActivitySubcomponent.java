package app.di;

import com.beltenex.quotes.appwidget.WidgetListActivity;
import dagger.android.AndroidInjector;

/**
 * Injects WidgetListActivity; the builder adds nothing to AndroidInjector.Builder.
 */
public interface WidgetListActivitySubcomponent extends AndroidInjector<WidgetListActivity> {
    abstract class Builder extends AndroidInjector.Builder<WidgetListActivity> {
    }
}
