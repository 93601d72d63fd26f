package app.di;

import app.cyrifen.CyriFenFragment;
import dagger.android.AndroidInjector;

/**
 * Injects CyriFenFragment; the builder adds nothing to AndroidInjector.Builder.
 */
public interface CyriFenFragmentSubcomponent extends AndroidInjector<CyriFenFragment> {
    abstract class Builder extends AndroidInjector.Builder<CyriFenFragment> {
    }
}
