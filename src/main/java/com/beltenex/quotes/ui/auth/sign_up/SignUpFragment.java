/*
 * Runs the sign-up screen: it inflates the layout, gets a SignUpViewModel from the injected
 * factory, wires the email and Google sign-up buttons, and turns two phrases of the policy text
 * into links. Typed form fields and Google accounts go to the view model, whose observed auth
 * state drives the progress bar, an error toast, or the move to MainActivity. Views are reached
 * through a per-id cache that onDestroyView empties, and the view model must exist before any
 * listener or observer touches it.
 */
package com.beltenex.quotes.ui.auth.sign_up;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.beltenex.quotes.ui.MainActivity;

import app.referral.ClickableSpanFactory;
import util.ExternalUrlOpener;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import auth.AuthViewModel;
import app.auth.EmailAlreadyUsedException;
import app.auth.InvalidEmailException;
import app.auth.NameNotValidException;
import app.auth.InvalidPasswordException;

import signup.SignUpViewModel;

import app.quotes2.ViewExtensionsKt;
import app.quotes2.ViewIds;
import app.quotes2.Resource;
import app.referral.OneShot;

import app.quotes.home.ViewUtils;

import app.di.Clearable;

public final class SignUpFragment extends Fragment implements Clearable {
    private SignUpViewModel viewModel;
    /**
     * Must be assigned before the view is created; getViewModelFactory throws a
     * NullPointerException while it is still null.
     */
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Maps a view id to the view found for it; filled by findCachedViewById and emptied in
     * onDestroyView so no view of a destroyed layout is reused.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    private final void showToast(int stringResId) {
        // Duration 0 is Toast.LENGTH_SHORT; requireContext throws if the fragment is no longer
        // attached.
        Toast.makeText(requireContext(), getString(stringResId), 0).show();
    }

    // Looks a view up once and caches it until the view is destroyed.
    public View findCachedViewById(int id) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        // Only a cache miss goes to the view tree; with no root view the result is null and
        // nothing is stored, so a later call tries again.
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                view = null;
            } else {
                view = rootView.findViewById(id);
                // An id that is not found is not stored, so it is searched for again on every
                // call.
                if (view != null) {
                    map.put(Integer.valueOf(id), view);
                }
            }
        }
        return view;
    }

    private final void observeViewModel() {
        AuthViewModel authViewModel = this.viewModel;
        LiveData<OneShot<Resource<Unit>>> stateLiveData = authViewModel.getAuthState();
        // Observing with the view's lifecycle owner stops delivery once the view is destroyed, and
        // a fresh observer is attached each time the view is recreated.
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        ViewExtensionsKt.observeData(stateLiveData, viewLifecycleOwner, new Function1<Resource<Unit>, Unit>() {
            @Override
            public Unit invoke(Resource<Unit> it) {
                SignUpFragment.this.handleAuthState(it);
                return Unit.INSTANCE;
            }
        });
    }

    private final void handleAuthState(Resource<Unit> result) {
        Resource.Status status = result.getStatus();
        // LOADING shows the progress bar, ERROR hides it and shows a toast, SUCCESS hides it and
        // leaves for MainActivity; any other status changes nothing.
        if (status == Resource.Status.LOADING) {
            showLoading(true);
        } else if (status != Resource.Status.SUCCESS) {
            if (status == Resource.Status.ERROR) {
                showLoading(false);
                Throwable error = result.getError();
                // The first matching exception type picks the message; any other error, including
                // a null one, falls through to the generic unknown-error string.
                showToast(error instanceof NameNotValidException ? beltenex.quotes.R.string.name_not_valid
                        : error instanceof InvalidEmailException ? beltenex.quotes.R.string.email_not_valid
                        : error instanceof InvalidPasswordException ? beltenex.quotes.R.string.password_not_valid
                        : error instanceof EmailAlreadyUsedException ? beltenex.quotes.R.string.email_already_used
                        : beltenex.quotes.R.string.unknown_error);
            }
        } else {
            showLoading(false);
            FragmentActivity requireActivity = requireActivity();
            MainActivity.Companion companion = MainActivity.Companion;
            Intent createIntent$default = MainActivity.Companion.createIntent$default(companion, requireActivity, null, 2, null);
            requireActivity.startActivity(createIntent$default);
            // finishAffinity closes this activity and those below it sharing its affinity, so Back
            // from MainActivity does not return to sign-up.
            requireActivity.finishAffinity();
        }
    }

    private final void setupClickListeners() {
        ((Button) findCachedViewById(ViewIds.btnSignUp)).setOnClickListener(view -> onSignUpClick(this, view));
        ((LinearLayout) findCachedViewById(ViewIds.btnSignUpGoogle)).setOnClickListener(view -> onGoogleSignUpClick(this, view));
    }

    private static final void onSignUpClick(SignUpFragment fragment, View view) {
        SignUpViewModel signUpViewModel = fragment.viewModel;
        // The field text is passed exactly as typed, with no trimming or checks here.
        String fullName = ((EditText) fragment.findCachedViewById(ViewIds.etFullName)).getText().toString();
        String email = ((EditText) fragment.findCachedViewById(ViewIds.etEmail)).getText().toString();
        String password = ((EditText) fragment.findCachedViewById(ViewIds.etPassword)).getText().toString();
        signUpViewModel.signUp(fullName, email, password);
    }

    private static final void onGoogleSignUpClick(SignUpFragment fragment, View view) {
        AuthViewModel authViewModel = fragment.viewModel;
        // The request code 12345 lets onActivityResult tell this result apart from other activity
        // results.
        fragment.startActivityForResult(authViewModel.getGoogleSignInIntent(), 12345);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12345) {
            try {
                // getResult throws ApiException when the sign-in fails or is cancelled; that case
                // is caught with no toast and no state change, so the screen stays as it was.
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                AuthViewModel authViewModel = this.viewModel;
                authViewModel.signInWithGoogle(account);
            } catch (ApiException e) {
            }
        }
    }

    private final void showLoading(boolean show) {
        if (show) {
            ProgressBar progressBar = (ProgressBar) findCachedViewById(ViewIds.progressBar);
            ViewUtils.show(progressBar);
            return;
        }
        ProgressBar progressBar = (ProgressBar) findCachedViewById(ViewIds.progressBar);
        ViewUtils.hide(progressBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(beltenex.quotes.R.layout.fragment_sign_up, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied after the view is gone so a later layout never receives views from the destroyed
        // one.
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is created first because both the click handlers and the observer
        // dereference it.
        initViewModel();
        setupClickListeners();
        observeViewModel();
        setupPolicyLinks();
    }

    // Turns the privacy policy and terms of use phrases in tvPolicy into clickable links.
    private final void setupPolicyLinks() {
        // Without a link movement method the clickable spans set below would not receive taps.
        MovementMethod movementMethod = LinkMovementMethod.getInstance();
        Iterator it = CollectionsKt.listOf(Integer.valueOf(beltenex.quotes.R.string.privacy_policy), Integer.valueOf(beltenex.quotes.R.string.terms_of_use)).iterator();
        int index = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int nextIndex = index + 1;
            // The index could only be negative after int overflow, which a two-item list never
            // reaches.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            String id = getString(((Number) next).intValue());
            // A final copy of the loop index is captured so each click callback remembers which
            // phrase it belongs to.
            final int linkIndex = index;
            CharSequence text = ((TextView) findCachedViewById(ViewIds.tvPolicy)).getText();
            // Case-insensitive search from the start; for the text "Read our Privacy Policy" and
            // the phrase "Privacy Policy", start is 9 and the map below holds 9 to 23.
            int start = StringsKt.indexOf(text, id, 0, true);
            Map<Integer, Integer> map = MapsKt.mapOf(TuplesKt.to(Integer.valueOf(start), Integer.valueOf(id.length() + start)));
            ((TextView) findCachedViewById(ViewIds.tvPolicy)).setMovementMethod(movementMethod);
            ((TextView) findCachedViewById(ViewIds.tvPolicy)).setHighlightColor(0);
            TextView textView = (TextView) findCachedViewById(ViewIds.tvPolicy);
            // The text is read again here, so the second pass works on the text already set by the
            // first pass.
            CharSequence currentText = ((TextView) findCachedViewById(ViewIds.tvPolicy)).getText();
            textView.setText(ClickableSpanFactory.createClickableSpans(currentText, map, false, false,
                    Integer.valueOf(ContextCompat.getColor(requireContext(), beltenex.quotes.R.color.gold_color2)),
                    new Function1<CharSequence, Unit>() {
                        @Override
                        public Unit invoke(CharSequence link) {
                            // Position 0 in the list opens the privacy policy page; any other
                            // position opens the terms page.
                            String url = linkIndex == 0 ? "http://app-maker.example/bq/PrivacyPolicy.html" : "http://app-maker.example/bq/TermsAndConditions.html";
                            ExternalUrlOpener opener = ExternalUrlOpener.INSTANCE;
                            Context requireContext = requireContext();
                            opener.openUrl(requireContext, url);
                            return Unit.INSTANCE;
                        }
                    }));
            index = nextIndex;
        }
    }

    private final void initViewModel() {
        // Scoped to this fragment, so the same view model instance is returned when the view is
        // recreated while the fragment lives.
        this.viewModel = ViewModelProviders.of(this, getViewModelFactory()).get(SignUpViewModel.class);
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory != null) {
            return factory;
        }
        // throw null raises a NullPointerException when no factory has been injected.
        throw null;
    }

    public void clearViewCache() {
        // Also satisfies Clearable, so outside callers can drop the cached views too.
        this.viewCache.clear();
    }
}
