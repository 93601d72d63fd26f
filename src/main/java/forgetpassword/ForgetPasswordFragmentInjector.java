package forgetpassword;

import androidx.lifecycle.ViewModelProvider;

import com.beltenex.quotes.ui.auth.forget_password.ForgetPasswordFragment;

/**
 * Injects dependencies into {@link ForgetPasswordFragment}.
 */
public final class ForgetPasswordFragmentInjector {

    /**
     * Writes the field directly; must run before the fragment's view is created.
     */
    public static void setViewModelFactory(ForgetPasswordFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
