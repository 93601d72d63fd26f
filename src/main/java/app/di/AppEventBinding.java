package app.di;

import app.nortevan.NorteVanFragment;
import dagger.android.AndroidInjector;

/**
 * Dagger Android injector for NorteVanFragment; Dagger generates its Builder.
 */
public interface AppEventBinding extends AndroidInjector<NorteVanFragment> {
    abstract class Builder extends AndroidInjector.Builder<NorteVanFragment> {}
}
