package app.di;

import melrilio.NorteVanFragment;
import dagger.android.AndroidInjector;

/**
 * Injects NorteVanFragment; the builder adds nothing to AndroidInjector.Builder.
 */
public interface NorteVanFragmentSubcomponent extends AndroidInjector<NorteVanFragment> {
    abstract class Builder extends AndroidInjector.Builder<NorteVanFragment> {
    }
}
