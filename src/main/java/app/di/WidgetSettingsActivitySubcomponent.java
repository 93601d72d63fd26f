package app.di;

import com.beltenex.quotes.appwidget.WidgetSettingsActivity;
import dagger.android.AndroidInjector;

/**
 * Injects WidgetSettingsActivity; the builder adds nothing to AndroidInjector.Builder.
 */
public interface WidgetSettingsActivitySubcomponent extends AndroidInjector<WidgetSettingsActivity> {
    abstract class Builder extends AndroidInjector.Builder<WidgetSettingsActivity> {
    }
}
