package app.di;

import app.quotes.details.QuoteDetailsFragment;
import dagger.android.AndroidInjector;

/**
 * Injects QuoteDetailsFragment; the builder adds nothing to AndroidInjector.Builder.
 */
public interface QuoteDetailsFragmentSubcomponent extends AndroidInjector<QuoteDetailsFragment> {
    abstract class Builder extends AndroidInjector.Builder<QuoteDetailsFragment> {
    }
}
