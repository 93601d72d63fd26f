package app.di;

import app.browse.CategoryQuotesFragment;
import t9.AndroidInjector;

/**
 * Despite its name, this injects CategoryQuotesFragment; the builder adds nothing.
 */
public interface AdapterTargetSubcomponent extends AndroidInjector<CategoryQuotesFragment> {
    abstract class AdapterTargetSubcomponentBuilder extends AndroidInjector.Builder<CategoryQuotesFragment> {
    }
}
