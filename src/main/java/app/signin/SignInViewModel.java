package app.signin;

import app.auth.InvalidEmailException;
import app.auth.InvalidPasswordException;

import auth.AuthViewModel;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.firebase.auth.FirebaseAuth;

/**
 * Signs in with email and password (or Google, see AuthViewModel).
 */
public final class SignInViewModel extends AuthViewModel {

    public SignInViewModel(GoogleSignInClient googleSignInClient, FirebaseAuth auth) {
        super(googleSignInClient, auth);
    }

    /**
     * An empty or malformed email, or an empty password, fails at once; wrong password and unknown
     * email come back from Firebase.
     */
    public void signIn(String email, String password) {
        if (!isValidEmail(email)) {
            postError(new InvalidEmailException());
            return;
        }
        if (password == null || password.isEmpty()) {
            postError(new InvalidPasswordException());
            return;
        }
        postState(app.quotes2.Resource.Companion.loading());
        auth.signInWithEmailAndPassword(email.trim(), password).addOnCompleteListener(this::onAuthComplete);
    }
}
