/*
 * Declares the Dagger Android injector for SignUpFragment, with the abstract Builder Dagger uses.
 */
package app.di;

import com.beltenex.quotes.ui.auth.sign_up.SignUpFragment;
import dagger.android.AndroidInjector;

public interface SignUpFragmentSubcomponent extends AndroidInjector<SignUpFragment> {
    abstract class Builder extends AndroidInjector.Builder<SignUpFragment> {
    }
}
