/*
 * Declares the Dagger Android injector for ThemeSheetFragment, with its abstract Builder for
 * Dagger.
 */
package app.di;

import app.settings.ThemeSheetFragment;
import dagger.android.AndroidInjector;

public interface DataTargetSubcomponent extends AndroidInjector<ThemeSheetFragment> {
    abstract class Builder extends AndroidInjector.Builder<ThemeSheetFragment> {
    }
}
