package auth;

import android.content.Intent;
import android.util.Patterns;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.auth.EmailAlreadyUsedException;
import app.auth.EmailNotFoundException;
import app.auth.IncorrectPasswordException;
import app.auth.InvalidEmailException;
import app.auth.InvalidPasswordException;
import app.bus.Bus;
import app.quotes2.Resource;
import app.referral.OneShot;
import app.referral.SignInResult;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseAuthWeakPasswordException;
import com.google.firebase.auth.GoogleAuthProvider;

import kotlin.Unit;

/**
 * Shared part of the sign-in and sign-up view models: the Google sign-in and the auth state the
 * screens observe. Each state is delivered once (OneShot), so a recreated screen does not repeat
 * the navigation or the message.
 */
public class AuthViewModel extends ViewModel {
    /** Firebase accepts no password shorter than this. */
    public static final int MIN_PASSWORD_LENGTH = 6;

    protected final GoogleSignInClient googleSignInClient;
    protected final FirebaseAuth auth;
    private final MutableLiveData<OneShot<Resource<Unit>>> authState = new MutableLiveData<>();

    public AuthViewModel(GoogleSignInClient googleSignInClient, FirebaseAuth auth) {
        this.googleSignInClient = googleSignInClient;
        this.auth = auth;
    }

    public final LiveData<OneShot<Resource<Unit>>> getAuthState() {
        return authState;
    }

    public final Intent getGoogleSignInIntent() {
        return googleSignInClient.getSignInIntent();
    }

    /**
     * Signs in to Firebase with the Google account's id token.
     */
    public final void signInWithGoogle(GoogleSignInAccount account) {
        postState(Resource.Companion.loading());
        auth.signInWithCredential(GoogleAuthProvider.getCredential(account.getIdToken(), null))
                .addOnCompleteListener(this::onAuthComplete);
    }

    /**
     * Success tells the bus (UserDataSync then merges the local data into the account) and the
     * screen; a failure is reported as one of the auth exceptions the screens know.
     */
    protected final void onAuthComplete(Task<?> task) {
        if (task.isSuccessful()) {
            Bus.publish(SignInResult.SIGNED_IN);
            postState(Resource.Companion.success(Unit.INSTANCE));
        } else {
            postError(toAuthError(task.getException()));
        }
    }

    protected final void postError(Throwable error) {
        postState(Resource.Companion.error(error));
    }

    protected final void postState(Resource<Unit> state) {
        authState.setValue(new OneShot<>(state));
    }

    protected static boolean isValidEmail(String email) {
        return email != null && !email.trim().isEmpty() && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    protected static boolean isValidPassword(String password) {
        return password != null && password.length() >= MIN_PASSWORD_LENGTH;
    }

    /**
     * Maps Firebase's errors to the screens' ones; anything else passes unchanged and shows the
     * generic message.
     */
    protected static Throwable toAuthError(Exception e) {
        if (e instanceof FirebaseAuthWeakPasswordException) {
            return new InvalidPasswordException(e);
        }
        if (e instanceof FirebaseAuthInvalidCredentialsException) {
            return "ERROR_INVALID_EMAIL".equals(((FirebaseAuthInvalidCredentialsException) e).getErrorCode())
                    ? new InvalidEmailException(e) : new IncorrectPasswordException(e);
        }
        if (e instanceof FirebaseAuthInvalidUserException) {
            return new EmailNotFoundException(e);
        }
        if (e instanceof FirebaseAuthUserCollisionException) {
            return new EmailAlreadyUsedException(e);
        }
        return e;
    }
}
