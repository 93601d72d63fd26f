/*
 * Password reset screen: a button click sends the typed email to the view model, and the view
 * model's result LiveData drives a progress bar and a toast for success or for the kind of error.
 * Views are found through a per-fragment cache that is emptied when the view is destroyed. The
 * view model must be created before the button is bound or the result observed.
 */
package com.beltenex.quotes.ui.auth.forget_password;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.auth.EmailNotFoundException;
import app.auth.InvalidEmailException;
import app.di.Clearable;
import app.forgetpassword.ForgetPasswordViewModel;
import app.quotes.home.ViewUtils;
import app.quotes2.Resource;
import app.quotes2.ViewExtensionsKt;
import app.quotes2.ViewIds;
import app.referral.OneShot;

import kotlin.Unit;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import beltenex.quotes.R;

public final class ForgetPasswordFragment extends Fragment implements Clearable {

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Set in onViewCreated; null before that, and used by both the click handler and the observer.
     */
    private ForgetPasswordViewModel viewModel;

    // Views looked up by id, kept until the view is destroyed
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_forget_password, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied so cached views of the destroyed hierarchy are not returned once a new view is
        // created.
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: bindResetButton and observeViewModel both dereference viewModel.
        initViewModel();
        bindResetButton();
        observeViewModel();
    }

    private void initViewModel() {
        viewModel = ViewModelProviders.of(this, getViewModelFactory()).get(ForgetPasswordViewModel.class);
    }

    private void observeViewModel() {
        LiveData<OneShot<Resource<Unit>>> result = viewModel.getResult();
        // The view's lifecycle owner ends observation when the view is destroyed, even if the
        // fragment lives on.
        LifecycleOwner owner = getViewLifecycleOwner();
        ViewExtensionsKt.observeData(result, owner, resource -> {
            handleResetResult(resource);
            return Unit.INSTANCE;
        });
    }

    private void bindResetButton() {
        ((Button) findCachedViewById(ViewIds.btnResetPassword)).setOnClickListener(view -> submitEmail());
    }

    private void submitEmail() {
        // The text is sent as typed; any failure comes back through getResult as an ERROR
        // resource.
        viewModel.resetPassword(((EditText) findCachedViewById(ViewIds.etEmail)).getText().toString());
    }

    private void handleResetResult(Resource<Unit> result) {
        switch (result.getStatus()) {
            case LOADING:
                showLoading(true);
                break;
            case SUCCESS:
                showLoading(false);
                showToast(R.string.password_reset_link_sent);
                break;
            case ERROR: {
                showLoading(false);
                Throwable error = result.getError();
                // The first matching type picks the message; for example an EmailNotFoundException
                // shows email_not_exists, and a null or any other error falls to unknown_error.
                int msg = error instanceof InvalidEmailException ? R.string.email_not_valid
                        : error instanceof EmailNotFoundException ? R.string.email_not_exists
                        : R.string.unknown_error;
                showToast(msg);
                break;
            }
            // Any other status changes nothing on screen.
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
     * Returns the cached view if present; otherwise searches the current root view, caching only a
     * hit. It returns null while there is no view or no child has the id, and nothing is cached
     * then, so a later call looks again.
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
     * Throws IllegalStateException if the factory was never injected.
     */
    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = viewModelFactory;
        if (factory != null) {
            return factory;
        }
        throw new IllegalStateException("viewModelFactory has not been initialized");
    }
}
