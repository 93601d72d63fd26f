package app.di;

import com.beltenex.quotes.ui.details.QuoteDetailsActivity;
import dagger.android.AndroidInjector;

/**
 * Injects QuoteDetailsActivity; the builder adds nothing to AndroidInjector.Builder.
 */
public interface QuoteDetailsActivitySubcomponent extends AndroidInjector<QuoteDetailsActivity> {
    abstract class Builder extends AndroidInjector.Builder<QuoteDetailsActivity> {
    }
}
