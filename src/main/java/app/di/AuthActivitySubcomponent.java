package app.di;

import com.beltenex.quotes.ui.auth.AuthActivity;
import dagger.android.AndroidInjector;

/**
 * Injects AuthActivity; the builder adds nothing to AndroidInjector.Builder.
 */
public interface AuthActivitySubcomponent extends AndroidInjector<AuthActivity> {
    abstract class Builder extends AndroidInjector.Builder<AuthActivity> {
    }
}
