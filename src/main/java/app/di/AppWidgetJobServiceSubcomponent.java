/*
 * Declares the Dagger Android injector for AppWidgetJobService, with the abstract Builder Dagger
 * uses to create it.
 */
package app.di;

import com.beltenex.quotes.appwidget.AppWidgetJobService;
import dagger.android.AndroidInjector;

public interface AppWidgetJobServiceSubcomponent extends AndroidInjector<AppWidgetJobService> {
    abstract class Builder extends AndroidInjector.Builder<AppWidgetJobService> {
    }
}
