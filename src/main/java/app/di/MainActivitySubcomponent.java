package app.di;

import com.beltenex.quotes.ui.MainActivity;
import dagger.android.AndroidInjector;

/**
 * Injects MainActivity; the builder adds nothing to AndroidInjector.Builder.
 */
public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    abstract class Builder extends AndroidInjector.Builder<MainActivity> {
    }
}
