package app.di;

import app.browse.CategoriesFragment;
import t9.AndroidInjector;

/**
 * Despite its name, this injects CategoriesFragment; the builder adds nothing.
 */
public interface ListenerTargetSubcomponent extends AndroidInjector<CategoriesFragment> {
    abstract class ListenerTargetSubcomponentBuilder extends AndroidInjector.Builder<CategoriesFragment> {
    }
}
