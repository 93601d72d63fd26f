/*
 * Drives the sign-in, sign-up and reset forms through their views, checking the Firebase current
 * user, the latest toast, and whether the screen finished into the main screen. Setup registers
 * one known account and signs out, so every test starts signed out while EMAIL is already taken.
 * The helpers build on each other: type and click act on single views, submit fills several fields
 * and returns the toast from one click, and signIn, signUp and reset wrap submit for each form.
 * assertMessage pairs an expected message with the rule that nobody got signed in.
 */
package com.beltenex.quotes.ui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.beltenex.quotes.host.Host;
import com.beltenex.quotes.ui.MainActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import beltenex.quotes.R;

/** The sign-in, sign-up and reset screens as the user meets them after a fresh install (SplashActivity's intent). */
@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {
    /**
     * The one registered address; it signs in successfully and also triggers the email-in-use
     * error on sign-up.
     */
    private static final String EMAIL = "reader@example.com";
    private Activity auth;

    @Before
    public void start() {
        // The account is created with secret1 before signing out, so the wrong-password and
        // email-in-use cases have an existing user while the screen still opens with no current
        // user.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(EMAIL, "secret1");
        FirebaseAuth.getInstance().signOut();
        auth = Host.start(AuthActivity.companion.createIntent(Host.app()));
    }

    private void type(int id, String text) {
        ((EditText) auth.findViewById(id)).setText(text);
    }

    private void click(int id) {
        auth.findViewById(id).performClick();
        // Idles after the click so what the click set off has run before the caller inspects the
        // screen.
        Host.idle();
    }

    /** The toast the screen showed after typing the values into the fields and clicking the button. */
    private String submit(int button, int[] fields, String... values) {
        // Fields and values are paired by index, so values needs at least as many entries as
        // fields; e.g. fields {etEmail, etPassword} with (EMAIL, "secret1") types the address
        // first, then the password.
        for (int i = 0; i < fields.length; i++) {
            type(fields[i], values[i]);
        }
        // Clears earlier toasts so the returned text can only come from this click.
        ShadowToast.reset();
        click(button);
        return ShadowToast.getTextOfLatestToast();
    }

    private void assertOpensMain() {
        // Both parts are needed: the screen must finish itself and must also have started the main
        // screen, not just opened it on top.
        assertTrue(auth.isFinishing());
        assertTrue(Host.follow(auth) instanceof MainActivity);
    }

    // ---- jobs

    @Test
    public void signsInWithEmailAndPassword() {
        submit(R.id.btnSignIn, new int[] {R.id.etEmail, R.id.etPassword}, EMAIL, "secret1");
        assertEquals(EMAIL, FirebaseAuth.getInstance().getCurrentUser().getEmail());
        assertOpensMain();
    }

    @Test
    public void signsInWithGoogle() {
        // Supplies the account the Google flow is expected to return in this test.
        GoogleSignIn.setTestAccount(new GoogleSignInAccount("g1", "g@example.com", "G Reader", "g@example.com"));
        click(R.id.btnSignInGoogle);
        // Captures the intent the screen started for a result, so the result can be delivered
        // against that exact request.
        Intent picker = shadowOf(auth).getNextStartedActivityForResult().intent;
        shadowOf(Host.app()).getNextStartedActivity(); // the account picker belongs to Google Play services
        // Delivers RESULT_OK with an empty data intent, then idles so the sign-in that follows
        // completes before the checks.
        shadowOf(auth).receiveResult(picker, Activity.RESULT_OK, new Intent());
        Host.idle();
        assertEquals("g@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        assertOpensMain();
    }

    @Test
    public void createsAnAccountWithItsPolicyLinks() {
        click(R.id.tvSignUp);
        TextView policy = auth.findViewById(R.id.tvPolicy);
        Spanned text = (Spanned) policy.getText();
        Set<String> opened = new TreeSet<>();
        // Clicks every clickable span and records its visible words with the last path segment of
        // the page it opened; the TreeSet sorts the entries so the comparison does not depend on
        // span order.
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            link.onClick(policy);
            // Each click must start exactly one activity; taking the next one ties it to this
            // span, and a missing start fails here with a null.
            Uri page = shadowOf(Host.app()).getNextStartedActivity().getData();
            opened.add(text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)) + " -> " + page.getLastPathSegment());
        }
        assertEquals("[Privacy Policy -> PrivacyPolicy.html, Terms of Use -> TermsAndConditions.html]", opened.toString());

        // The display name checked next shows that the typed full name was saved on the new
        // account.
        submit(R.id.btnSignUp, new int[] {R.id.etFullName, R.id.etEmail, R.id.etPassword}, "Ada Reader", "ada@example.com", "secret2");
        assertEquals("Ada Reader", FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
        assertOpensMain();
    }

    @Test
    public void sendsAResetLinkAndGoesBackToSignIn() {
        click(R.id.tvForgotPassword);
        // Reset answers with a toast rather than leaving the screen; Back afterwards must bring
        // the sign-in form back into view.
        assertEquals(auth.getString(R.string.password_reset_link_sent), submit(R.id.btnResetPassword, new int[] {R.id.etEmail}, EMAIL));
        auth.onBackPressed();
        Host.idle();
        assertTrue(auth.findViewById(R.id.btnSignIn).isShown());
    }

    // ---- the mistakes each screen checks, and the message it shows

    private String signIn(String email, String password) {
        return submit(R.id.btnSignIn, new int[] {R.id.etEmail, R.id.etPassword}, email, password);
    }

    private String signUp(String name, String email, String password) {
        // Switches to the sign-up form first, because setup leaves the screen on sign-in.
        click(R.id.tvSignUp);
        return submit(R.id.btnSignUp, new int[] {R.id.etFullName, R.id.etEmail, R.id.etPassword}, name, email, password);
    }

    private String reset(String email) {
        click(R.id.tvForgotPassword);
        return submit(R.id.btnResetPassword, new int[] {R.id.etEmail}, email);
    }

    private void assertMessage(int message, String shown) {
        assertEquals(auth.getString(message), shown);
        // A refused or failed attempt must leave nobody signed in, so each error case checks both
        // the message and the absence of a current user.
        assertEquals(null, FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void signInRefusesAnEmptyOrMalformedEmail() {
        // Both an empty address and one with nothing after the @ produce the same message.
        assertMessage(R.string.email_not_valid, signIn("", "secret1"));
        assertMessage(R.string.email_not_valid, signIn("reader@", "secret1"));
    }

    @Test
    public void signInRefusesAnEmptyPassword() {
        assertMessage(R.string.password_not_valid, signIn(EMAIL, ""));
    }

    @Test
    public void signInReportsAWrongPassword() {
        // secret9 differs from the secret1 registered in setup, so the account exists but the
        // password is wrong.
        assertMessage(R.string.incorrect_password, signIn(EMAIL, "secret9"));
    }

    @Test
    public void signInReportsAnUnknownEmail() {
        assertMessage(R.string.email_not_exists, signIn("nobody@example.com", "secret1"));
    }

    @Test
    public void signUpRefusesAnEmptyName() {
        // A name made of a single space is refused as if it were empty.
        assertMessage(R.string.name_not_valid, signUp(" ", "new@example.com", "secret1"));
    }

    @Test
    public void signUpRefusesAMalformedEmail() {
        // A domain without a dot is refused, so an @ alone is not enough.
        assertMessage(R.string.email_not_valid, signUp("Ada", "new@example", "secret1"));
    }

    @Test
    public void signUpRefusesAWeakPassword() {
        // The five-character 12345 is refused, while the six-character passwords used elsewhere
        // pass.
        assertMessage(R.string.password_not_valid, signUp("Ada", "new@example.com", "12345"));
    }

    @Test
    public void signUpReportsAnEmailInUse() {
        // EMAIL was registered in setup, so signing up with it collides.
        assertMessage(R.string.email_already_used, signUp("Ada", EMAIL, "secret1"));
    }

    @Test
    public void resetRefusesAMalformedEmail() {
        // An address with no @ at all.
        assertMessage(R.string.email_not_valid, reset("reader.example.com"));
    }

    @Test
    public void resetReportsAnUnknownEmail() {
        assertMessage(R.string.email_not_exists, reset("nobody@example.com"));
    }
}
