package app.di;

import com.beltenex.quotes.ui.premium.PremiumActivity;
import dagger.android.AndroidInjector;

/**
 * Injects PremiumActivity; the builder adds nothing to AndroidInjector.Builder.
 */
public interface PremiumActivitySubcomponent extends AndroidInjector<PremiumActivity> {
    abstract class Builder extends AndroidInjector.Builder<PremiumActivity> {
    }
}
