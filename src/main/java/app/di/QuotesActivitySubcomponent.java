package app.di;

import com.beltenex.quotes.ui.QuotesActivity;
import dagger.android.AndroidInjector;

/**
 * Injects QuotesActivity; the builder adds nothing to AndroidInjector.Builder.
 */
public interface QuotesActivitySubcomponent extends AndroidInjector<QuotesActivity> {
    abstract class Builder extends AndroidInjector.Builder<QuotesActivity> {
    }
}
