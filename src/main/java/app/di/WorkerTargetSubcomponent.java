/*
 * Declares the Dagger Android injector for AuthorFragment, with its abstract Builder for Dagger.
 */
package app.di;

import app.author.AuthorFragment;
import dagger.android.AndroidInjector;

public interface WorkerTargetSubcomponent extends AndroidInjector<AuthorFragment> {
    abstract class Builder extends AndroidInjector.Builder<AuthorFragment> {
    }
}
