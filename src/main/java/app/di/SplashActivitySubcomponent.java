package app.di;

import com.beltenex.quotes.ui.splash.SplashActivity;
import dagger.android.AndroidInjector;

/**
 * Injects SplashActivity; the builder adds nothing to AndroidInjector.Builder.
 */
public interface SplashActivitySubcomponent extends AndroidInjector<SplashActivity> {
    abstract class Builder extends AndroidInjector.Builder<SplashActivity> {
    }
}
