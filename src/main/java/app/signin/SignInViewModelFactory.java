/*
 * Supplies SignInViewModel through the Provider interface. It keeps two providers, one for the
 * Google sign-in client and one for FirebaseAuth, and asks each of them again on every get().
 */
package app.signin;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.firebase.auth.FirebaseAuth;

import javax.inject.Provider;

/**
 * Builds a new SignInViewModel on every get(); this class caches nothing.
 */
public final class SignInViewModelFactory implements Provider<SignInViewModel> {
    private final Provider<GoogleSignInClient> googleSignInClientProvider;
    private final Provider<FirebaseAuth> firebaseAuthProvider;

    public SignInViewModelFactory(Provider<GoogleSignInClient> googleSignInClientProvider, Provider<FirebaseAuth> firebaseAuthProvider) {
        this.googleSignInClientProvider = googleSignInClientProvider;
        this.firebaseAuthProvider = firebaseAuthProvider;
    }

    @Override
    public SignInViewModel get() {
        // The client comes first and the auth second, the same order as the SignInViewModel
        // constructor.
        return new SignInViewModel(googleSignInClientProvider.get(), firebaseAuthProvider.get());
    }

    /**
     * Static factory with the same arguments as the constructor.
     */
    public static SignInViewModelFactory create(Provider<GoogleSignInClient> googleSignInClientProvider, Provider<FirebaseAuth> firebaseAuthProvider) {
        return new SignInViewModelFactory(googleSignInClientProvider, firebaseAuthProvider);
    }
}
