/*
 * Validates an email, asks Firebase Auth to send a password reset mail, and reports the outcome
 * through one LiveData. resetPassword posts either an error straight away, or loading followed by
 * success or error, each state wrapped in a new OneShot; the screen observes getResult.
 */
package app.forgetpassword;

import android.util.Patterns;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.auth.EmailNotFoundException;
import app.auth.InvalidEmailException;
import app.quotes2.Resource;
import app.referral.OneShot;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;
import com.google.firebase.auth.FirebaseAuth;

import kotlin.Unit;

/**
 * Sends a password reset link to the given email.
 */
public final class ForgetPasswordViewModel extends ViewModel {
    private final GoogleSignInClient googleSignInClient;
    private final FirebaseAuth auth;
    private final MutableLiveData<OneShot<Resource<Unit>>> result = new MutableLiveData<>();

    public ForgetPasswordViewModel(GoogleSignInClient googleSignInClient, FirebaseAuth auth) {
        this.googleSignInClient = googleSignInClient;
        this.auth = auth;
    }

    public LiveData<OneShot<Resource<Unit>>> getResult() {
        return result;
    }

    /**
     * An empty or malformed email fails at once; an unknown one comes back from Firebase.
     */
    public void resetPassword(String email) {
        if (email == null || email.trim().isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) {
            post(Resource.Companion.error(new InvalidEmailException()));
            return;
        }
        post(Resource.Companion.loading());
        // Task listeners added without an executor run on the main thread, which the setValue call
        // in post needs.
        auth.sendPasswordResetEmail(email.trim()).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                post(Resource.Companion.success(Unit.INSTANCE));
                return;
            }
            Exception e = task.getException();
            // Firebase's invalid-user error becomes EmailNotFoundException and its
            // invalid-credentials error becomes InvalidEmailException, with the original as cause;
            // any other exception is posted as it is.
            Throwable error = e instanceof FirebaseAuthInvalidUserException ? new EmailNotFoundException(e)
                    : e instanceof FirebaseAuthInvalidCredentialsException ? new InvalidEmailException(e)
                    : e;
            post(Resource.Companion.error(error));
        });
    }

    private void post(Resource<Unit> state) {
        result.setValue(new OneShot<>(state));
    }
}
