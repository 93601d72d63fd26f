/*
 * Declares the Dagger Android injector for AuthorListFragment, with its abstract Builder for
 * Dagger.
 */
package app.di;

import app.author.AuthorListFragment;
import dagger.android.AndroidInjector;

public interface ViewModelTargetSubcomponent extends AndroidInjector<AuthorListFragment> {
    abstract class Builder extends AndroidInjector.Builder<AuthorListFragment> {
    }
}
