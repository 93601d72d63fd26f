package app.di;

import com.beltenex.quotes.ui.auth.sign_up.SignUpFragment;
import t9.AndroidInjector;

/**
 * Injects SignUpFragment; the builder adds nothing to AndroidInjector.Builder.
 */
public interface SignUpFragmentSubcomponent extends AndroidInjector<SignUpFragment> {
    abstract class SignUpFragmentSubcomponentBuilder extends AndroidInjector.Builder<SignUpFragment> {
    }
}
