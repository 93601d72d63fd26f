/*
 * Declares the Dagger Android injector for CategoryQuotesFragment, with the abstract Builder that
 * Dagger uses to create it.
 */
package app.di;

import app.browse.CategoryQuotesFragment;
import dagger.android.AndroidInjector;

public interface AdapterTargetSubcomponent extends AndroidInjector<CategoryQuotesFragment> {
    abstract class Builder extends AndroidInjector.Builder<CategoryQuotesFragment> {
    }
}
