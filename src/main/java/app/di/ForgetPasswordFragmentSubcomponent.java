package app.di;

import com.beltenex.quotes.ui.auth.forget_password.ForgetPasswordFragment;
import dagger.android.AndroidInjector;

/**
 * Injects ForgetPasswordFragment; the builder adds nothing to AndroidInjector.Builder.
 */
public interface ForgetPasswordFragmentSubcomponent extends AndroidInjector<ForgetPasswordFragment> {
    abstract class Builder extends AndroidInjector.Builder<ForgetPasswordFragment> {
    }
}
