package app.di;

import com.beltenex.quotes.ui.auth.sign_in.SignInFragment;
import dagger.android.AndroidInjector;

/**
 * Injects SignInFragment; the builder adds nothing to AndroidInjector.Builder.
 */
public interface SignInFragmentSubcomponent extends AndroidInjector<SignInFragment> {
    abstract class Builder extends AndroidInjector.Builder<SignInFragment> {
    }
}
