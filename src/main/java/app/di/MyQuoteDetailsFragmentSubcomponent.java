package app.di;

import app.quotes.details.MyQuoteDetailsFragment;
import dagger.android.AndroidInjector;

/**
 * Injects MyQuoteDetailsFragment; the builder adds nothing to AndroidInjector.Builder.
 */
public interface MyQuoteDetailsFragmentSubcomponent extends AndroidInjector<MyQuoteDetailsFragment> {
    abstract class Builder extends AndroidInjector.Builder<MyQuoteDetailsFragment> {
    }
}
