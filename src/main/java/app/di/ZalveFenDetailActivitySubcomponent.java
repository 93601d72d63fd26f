package app.di;

import com.beltenex.quotes.photo.ui.details.ZalveFenDetailActivity;
import dagger.android.AndroidInjector;

/**
 * Injects ZalveFenDetailActivity; the builder adds nothing to AndroidInjector.Builder.
 */
public interface ZalveFenDetailActivitySubcomponent extends AndroidInjector<ZalveFenDetailActivity> {
    abstract class Builder extends AndroidInjector.Builder<ZalveFenDetailActivity> {
    }
}
