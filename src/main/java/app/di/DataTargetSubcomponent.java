package app.di;

import app.settings.ThemeSheetFragment;
import t9.AndroidInjector;

/**
 * Despite its name, this injects ThemeSheetFragment; the builder adds nothing.
 */
public interface DataTargetSubcomponent extends AndroidInjector<ThemeSheetFragment> {
    abstract class DataTargetSubcomponentBuilder extends AndroidInjector.Builder<ThemeSheetFragment> {
    }
}
