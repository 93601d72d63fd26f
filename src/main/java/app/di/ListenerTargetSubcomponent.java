/*
 * Declares the Dagger Android injector for CategoriesFragment, with its abstract Builder for
 * Dagger.
 */
package app.di;

import app.browse.CategoriesFragment;
import dagger.android.AndroidInjector;

public interface ListenerTargetSubcomponent extends AndroidInjector<CategoriesFragment> {
    abstract class Builder extends AndroidInjector.Builder<CategoriesFragment> {
    }
}
