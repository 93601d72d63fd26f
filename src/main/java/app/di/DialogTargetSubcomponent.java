/*
 * Declares the Dagger Android injector for ExploreFragment, with its abstract Builder for Dagger.
 */
package app.di;

import explore.ExploreFragment;
import dagger.android.AndroidInjector;

public interface DialogTargetSubcomponent extends AndroidInjector<ExploreFragment> {
    abstract class Builder extends AndroidInjector.Builder<ExploreFragment> {
    }
}
