package app.di;

import collection.CollectionFragment;
import dagger.android.AndroidInjector;

/**
 * Injects CollectionFragment; the builder adds nothing to AndroidInjector.Builder.
 */
public interface CollectionFragmentSubcomponent extends AndroidInjector<CollectionFragment> {
    abstract class Builder extends AndroidInjector.Builder<CollectionFragment> {
    }
}
