package signup

import app.auth.InvalidEmailException
import app.auth.InvalidPasswordException
import app.auth.NameNotValidException
import app.quotes2.Resource
import app.referral.ReferralManager
import auth.AuthViewModel
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.UserProfileChangeRequest
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Creates an email account with the given name (or signs in with Google, see AuthViewModel).
 */
class SignUpViewModel(
    googleSignInClient: GoogleSignInClient,
    auth: FirebaseAuth,
    private val referralManager: ReferralManager
) : AuthViewModel(googleSignInClient, auth) {

    /**
     * Checks name, email and password in that order; then creates the account (which signs it
     * in), stores the name as its display name and ties the install's referral to the new user.
     */
    fun signUp(fullName: String, email: String, password: String) {
        if (fullName.isBlank()) {
            postError(NameNotValidException())
            return
        }
        if (!isValidEmail(email)) {
            postError(InvalidEmailException())
            return
        }
        if (!isValidPassword(password)) {
            postError(InvalidPasswordException())
            return
        }
        postState(Resource.Companion.loading())
        auth.createUserWithEmailAndPassword(email.trim(), password).addOnCompleteListener { task ->
            val user = if (task.isSuccessful) task.result?.user else null
            if (user == null) {
                onAuthComplete(task)
                return@addOnCompleteListener
            }
            // The referral work outlives this screen, which closes on success.
            GlobalScope.launch { referralManager.updateReferralRecipientId() }
            val request = UserProfileChangeRequest.Builder().setDisplayName(fullName.trim()).build()
            // The account exists either way; a failed name update does not undo the sign-up.
            user.updateProfile(request).addOnCompleteListener { onAuthComplete(task) }
        }
    }
}
