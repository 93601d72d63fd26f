/*
 * Dagger provider for ThemeManager. A call to get() resolves the PrefsStore provider and passes
 * the store to AppComponentImpl.provideLocalSettings. checkNotNull then rejects a null result. The
 * factory stores only the component and the provider, so any sharing of ThemeManager instances is
 * decided inside provideLocalSettings.
 */
package app.di;

import app.prefs.PrefsStore;
import app.referral.ThemeManager;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class SettingsRepositoryFactory implements Provider<ThemeManager> {
    /**
     * The component that supplies provideLocalSettings. It is held for the factory's lifetime.
     */
    private final AppComponentImpl component;

    /**
     * Resolved on each get(). It is the only input that provideLocalSettings receives.
     */
    private final Provider<PrefsStore> localPreferenceProvider;

    public SettingsRepositoryFactory(AppComponentImpl component,
                                     Provider<PrefsStore> localPreferenceProvider) {
        this.component = component;
        this.localPreferenceProvider = localPreferenceProvider;
    }

    @Override
    public ThemeManager get() {
        return proxyProvideSettingsRepository(component, localPreferenceProvider);
    }


    public static SettingsRepositoryFactory create(AppComponentImpl component,
                                                   Provider<PrefsStore> localPreferenceProvider) {
        // Same as the constructor. The PrefsStore is not requested yet.
        return new SettingsRepositoryFactory(component, localPreferenceProvider);
    }

    public static ThemeManager proxyProvideSettingsRepository(
            AppComponentImpl instance, Provider<PrefsStore> localPreferenceProvider) {
        // The PrefsStore is fetched only here, at request time.
        return provideSettingsRepository(instance, localPreferenceProvider.get());
    }

    public static ThemeManager provideSettingsRepository(AppComponentImpl instance,
                                                         PrefsStore localPreference) {
        // Throws NullPointerException with this message if provideLocalSettings returns null.
        return Preconditions.checkNotNull(instance.provideLocalSettings(localPreference), "Cannot return null from a non-@Nullable @Provides method");
    }
}
