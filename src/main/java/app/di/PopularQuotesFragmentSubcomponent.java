package app.di;

import app.quotes3.PopularQuotesFragment;
import dagger.android.AndroidInjector;

/**
 * Injects PopularQuotesFragment; the builder adds nothing to AndroidInjector.Builder.
 */
public interface PopularQuotesFragmentSubcomponent extends AndroidInjector<PopularQuotesFragment> {
    abstract class Builder extends AndroidInjector.Builder<PopularQuotesFragment> {
    }
}
