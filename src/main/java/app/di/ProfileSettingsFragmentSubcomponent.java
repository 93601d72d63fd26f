package app.di;

import app.settings.ProfileSettingsFragment;
import dagger.android.AndroidInjector;

/**
 * Injects ProfileSettingsFragment; the builder adds nothing to AndroidInjector.Builder.
 */
public interface ProfileSettingsFragmentSubcomponent extends AndroidInjector<ProfileSettingsFragment> {
    abstract class Builder extends AndroidInjector.Builder<ProfileSettingsFragment> {
    }
}
