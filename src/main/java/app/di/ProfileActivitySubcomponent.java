package app.di;

import com.beltenex.quotes.ui.profile.ProfileActivity;
import dagger.android.AndroidInjector;

/**
 * Injects ProfileActivity; the builder adds nothing to AndroidInjector.Builder.
 */
public interface ProfileActivitySubcomponent extends AndroidInjector<ProfileActivity> {
    abstract class Builder extends AndroidInjector.Builder<ProfileActivity> {
    }
}
