/*
 * Dagger provider for SharedPreferences with no dependencies of its own. Each get() calls
 * AppComponentImpl.provideDefaultSharedPreferences and rejects a null result.
 */
package app.di;

import android.content.SharedPreferences;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class SharedPreferencesFactory implements Provider<SharedPreferences> {
    /**
     * The only state. It supplies the preferences on every get().
     */
    private final AppComponentImpl component;

    public SharedPreferencesFactory(AppComponentImpl component) {
        this.component = component;
    }

    @Override
    public SharedPreferences get() {
        return proxyProvideSharedPreferences(component);
    }

    public static SharedPreferencesFactory create(AppComponentImpl component) {
        return new SharedPreferencesFactory(component);
    }

    public static SharedPreferences proxyProvideSharedPreferences(
            AppComponentImpl instance) {
        // Passes the component straight through, because this binding needs no provider to
        // resolve.
        return provideSharedPreferences(instance);
    }

    public static SharedPreferences provideSharedPreferences(AppComponentImpl instance) {
        // Throws NullPointerException with this message if provideDefaultSharedPreferences returns
        // null.
        return Preconditions.checkNotNull(instance.provideDefaultSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
