/*
 * Provider that wraps the map from ViewModel classes to their providers in a new ViewModelFactory
 * each time get() is called, reading the map provider again on every call.
 */
package app.di;

import androidx.lifecycle.ViewModel;
import javax.inject.Provider;

import java.util.Map;

public final class ViewModelFactoryProvider implements Provider {
    /**
     * Queried once per get(); the map it returns is handed straight to the new factory.
     */
    private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders;

    public ViewModelFactoryProvider(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> provider) {
        this.viewModelProviders = provider;
    }

    public static ViewModelFactoryProvider create(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> provider) {
        return new ViewModelFactoryProvider(provider);
    }

    public static ViewModelFactory createFactory(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> provider) {
        return new ViewModelFactory(provider.get());
    }

    @Override // javax.inject.Provider
    public ViewModelFactory get() {
        return createFactory(this.viewModelProviders);
    }
}
