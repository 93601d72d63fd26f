/*
 * Sign-in screen: an email and password, or a Google account picked through an activity result, go
 * to the view model. The view model's auth-state LiveData shows a progress bar or an error toast,
 * and on success starts MainActivity and finishes this activity and those below it with the same
 * affinity. Links move to the forget-password and sign-up screens through the navigation
 * controller. Views come from a cache emptied with the view, and the view model is created before
 * buttons are bound or state is observed.
 */
package com.beltenex.quotes.ui.auth.sign_in;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.fragment.NavHostFragment;

import app.auth.EmailNotFoundException;
import app.auth.IncorrectPasswordException;
import app.auth.InvalidEmailException;
import app.auth.InvalidPasswordException;
import app.di.Clearable;
import app.quotes.home.ViewUtils;
import app.quotes2.Resource;
import app.quotes2.ViewExtensionsKt;
import app.quotes2.ViewIds;
import app.referral.OneShot;
import app.signin.SignInViewModel;

import kotlin.Unit;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.beltenex.quotes.ui.MainActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import beltenex.quotes.R;

public final class SignInFragment extends Fragment implements Clearable {

    /**
     * Tags the Google sign-in request so onActivityResult can tell its result apart.
     */
    private static final int RC_SIGN_IN = 12345;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    private SignInViewModel viewModel;

    // Views looked up by id, kept until the view is destroyed
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sign_in, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come first: bindButtons and observeViewModel both use viewModel.
        initViewModel();
        bindButtons();
        observeViewModel();
    }

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this, getViewModelFactory()).get(SignInViewModel.class);
    }

    private void observeViewModel() {
        LiveData<OneShot<Resource<Unit>>> result = viewModel.getAuthState();
        LifecycleOwner owner = getViewLifecycleOwner();
        // Observed with the view's lifecycle, so it stops when the view is destroyed.
        ViewExtensionsKt.observeData(result, owner, resource -> {
            handleSignInResult(resource);
            return Unit.INSTANCE;
        });
    }

    /**
     * The Google button starts the view model's sign-in intent for a result under RC_SIGN_IN.
     */
    private void bindButtons() {
        ((TextView) findCachedViewById(ViewIds.tvForgotPassword)).setOnClickListener(view -> openForgotPassword());
        ((TextView) findCachedViewById(ViewIds.tvSignUp)).setOnClickListener(view -> openSignUp());
        ((Button) findCachedViewById(ViewIds.btnSignIn)).setOnClickListener(view -> submitCredentials());
        ((LinearLayout) findCachedViewById(ViewIds.btnSignInGoogle)).setOnClickListener(
                view -> startActivityForResult(viewModel.getGoogleSignInIntent(), RC_SIGN_IN));
    }

    private void openForgotPassword() {
        NavHostFragment.findNavController(this).navigate(R.id.action_signInFragment_to_forgetPasswordFragment);
    }

    private void openSignUp() {
        NavHostFragment.findNavController(this).navigate(R.id.action_signInFragment_to_signUpFragment);
    }

    private void submitCredentials() {
        // Both fields are sent as typed; errors come back through getAuthState.
        viewModel.signIn(
                ((EditText) findCachedViewById(ViewIds.etEmail)).getText().toString(),
                ((EditText) findCachedViewById(ViewIds.etPassword)).getText().toString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are left to the superclass call above.
        if (requestCode == RC_SIGN_IN) {
            try {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                // getResult throws ApiException when no account could be obtained, for example
                // when the user cancels the picker.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                // Reached only on success; on failure the catch below does nothing, so no message
                // is shown.
                viewModel.signInWithGoogle(account);
            } catch (ApiException e) {
                // Google Sign In failed
            }
        }
    }

    private void handleSignInResult(Resource<Unit> result) {
        switch (result.getStatus()) {
            case LOADING:
                showLoading(true);
                break;
            case SUCCESS: {
                showLoading(false);
                FragmentActivity activity = requireActivity();
                // Opens the main screen through MainActivity's companion intent factory.
                activity.startActivity(MainActivity.IntentFactory.createIntent$default(MainActivity.companion, activity, null, 2, null));
                // Finishes this activity and the ones below it with the same affinity, so back
                // does not return to the auth screens.
                activity.finishAffinity();
                break;
            }
            case ERROR: {
                showLoading(false);
                Throwable error = result.getError();
                // Checked in order, first match wins; for example IncorrectPasswordException shows
                // incorrect_password, and a null or any other error shows unknown_error.
                int msg = error instanceof InvalidEmailException ? R.string.email_not_valid
                        : error instanceof InvalidPasswordException ? R.string.password_not_valid
                        : error instanceof EmailNotFoundException ? R.string.email_not_exists
                        : error instanceof IncorrectPasswordException ? R.string.incorrect_password
                        : R.string.unknown_error;
                showToast(msg);
                break;
            }
            // Other statuses leave the screen unchanged.
            default:
                break;
        }
    }

    private void showToast(int msg) {
        Toast.makeText(requireContext(), getString(msg), Toast.LENGTH_SHORT).show();
    }

    private void showLoading(boolean isLoading) {
        ProgressBar progressBar = (ProgressBar) findCachedViewById(ViewIds.progressBar);
        if (isLoading) {
            ViewUtils.show(progressBar);
        } else {
            ViewUtils.hide(progressBar);
        }
    }

    public void clearViewCache() {
        viewCache.clear();
    }

    /**
     * A stored view wins; otherwise the current root is searched and only a found view is stored.
     * Null comes back while there is no view or no match.
     */
    public View findCachedViewById(int id) {
        Map<Integer, View> cache = viewCache;
        View view = cache.get(id);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                }
            }
        }
        return view;
    }

    /**
     * Throws IllegalStateException until the factory has been injected.
     */
    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = viewModelFactory;
        if (factory != null) {
            return factory;
        }
        throw new IllegalStateException("viewModelFactory has not been initialized");
    }
}
