package signup;

import androidx.lifecycle.ViewModelProvider;

import com.beltenex.quotes.ui.auth.sign_up.SignUpFragment;

/**
 * Injects dependencies into {@link SignUpFragment}.
 */
public final class SignUpFragmentInjector {

    /**
     * Writes the field directly; must run before the fragment's view is created.
     */
    public static void setViewModelFactory(SignUpFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
