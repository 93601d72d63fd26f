/*
 * A javax.inject Provider that builds a ForgetPasswordViewModel from two other providers.
 */
package app.forgetpassword;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.firebase.auth.FirebaseAuth;

import javax.inject.Provider;

/**
 * Builds a new ForgetPasswordViewModel on every get(); this class caches nothing.
 */
public final class ForgetPasswordViewModelFactory implements Provider<ForgetPasswordViewModel> {
    /**
     * Both are held unresolved; nothing is fetched from them until get().
     */
    private final Provider<GoogleSignInClient> googleSignInClientProvider;
    private final Provider<FirebaseAuth> firebaseAuthProvider;

    public ForgetPasswordViewModelFactory(Provider<GoogleSignInClient> googleSignInClientProvider, Provider<FirebaseAuth> firebaseAuthProvider) {
        this.googleSignInClientProvider = googleSignInClientProvider;
        this.firebaseAuthProvider = firebaseAuthProvider;
    }

    @Override
    public ForgetPasswordViewModel get() {
        // Both providers are asked again on each call, so each view model gets whatever they hand
        // out at that moment.
        return new ForgetPasswordViewModel(googleSignInClientProvider.get(), firebaseAuthProvider.get());
    }

    /**
     * A static alternative to the constructor, taking the same arguments.
     */
    public static ForgetPasswordViewModelFactory create(Provider<GoogleSignInClient> googleSignInClientProvider, Provider<FirebaseAuth> firebaseAuthProvider) {
        return new ForgetPasswordViewModelFactory(googleSignInClientProvider, firebaseAuthProvider);
    }
}
