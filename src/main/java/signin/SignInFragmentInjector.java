package signin;

import androidx.lifecycle.ViewModelProvider;

import com.beltenex.quotes.ui.auth.sign_in.SignInFragment;

/**
 * Injects dependencies into {@link SignInFragment}.
 */
public final class SignInFragmentInjector {

    /**
     * Writes the field directly; must run before the fragment's view is created.
     */
    public static void setViewModelFactory(SignInFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
