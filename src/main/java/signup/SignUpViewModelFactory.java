/*
 * Keeps three providers. On each get(), it asks each one for a value and passes the three to the
 * SignUpViewModel constructor in this order: Google sign-in client, Firebase auth, referral
 * manager.
 */
package signup;

import app.referral.ReferralManager;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.firebase.auth.FirebaseAuth;

import javax.inject.Provider;

/**
 * Builds a new SignUpViewModel on every get(); this class caches nothing.
 */
public final class SignUpViewModelFactory implements Provider<SignUpViewModel> {
    /**
     * Stored unresolved; nothing is fetched from them until get() runs.
     */
    private final Provider<GoogleSignInClient> googleSignInClientProvider;
    private final Provider<FirebaseAuth> firebaseAuthProvider;
    private final Provider<ReferralManager> referralManagerProvider;

    public SignUpViewModelFactory(Provider<GoogleSignInClient> googleSignInClientProvider, Provider<FirebaseAuth> firebaseAuthProvider,
            Provider<ReferralManager> referralManagerProvider) {
        this.googleSignInClientProvider = googleSignInClientProvider;
        this.firebaseAuthProvider = firebaseAuthProvider;
        this.referralManagerProvider = referralManagerProvider;
    }

    @Override
    public SignUpViewModel get() {
        // Whether two view models share a client, auth or manager depends on what these providers
        // return.
        return new SignUpViewModel(googleSignInClientProvider.get(), firebaseAuthProvider.get(), referralManagerProvider.get());
    }

    /**
     * Static shorthand for the constructor, taking the same three providers in the same order.
     */
    public static SignUpViewModelFactory create(Provider<GoogleSignInClient> googleSignInClientProvider, Provider<FirebaseAuth> firebaseAuthProvider,
            Provider<ReferralManager> referralManagerProvider) {
        return new SignUpViewModelFactory(googleSignInClientProvider, firebaseAuthProvider, referralManagerProvider);
    }
}
