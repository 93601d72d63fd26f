/*
 * An entry screen that waits for the splash view model's verdict and then routes the user.
 * onCreate registers the observer and then starts the model; on newer Android versions it may
 * first ask for notification permission, and the permission result then starts the model. A
 * success result leads either to onboarding or straight to navigateNext. Any other non-loading
 * result shows an error dialog whose buttons open the purchase page, email support or close it.
 * navigateNext chooses the next screen from the quote_id extra, the ids the model returned, or the
 * user's sign-in state.
 */
package com.beltenex.quotes.ui.splash;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.context.ContextHelper;
import app.quotes2.Resource;
import app.referral.IntentHelper;
import app.splash.OnboardingFragment;
import app.splash.SplashDialogClickListener;
import app.splash.SplashDialogDefaultClickListener;
import app.splash.SplashDialogSecondClickListener;
import app.splash.SplashObserver;
import app.splash.SplashViewData;
import app.splash.SplashViewModel;

import kotlin.Unit;

import com.beltenex.quotes.ui.BaseActivity;
import com.beltenex.quotes.ui.MainActivity;
import com.beltenex.quotes.ui.auth.AuthActivity;
import com.beltenex.quotes.ui.details.QuoteDetailsActivity;

import kotlin.collections.CollectionsKt;

import java.util.List;

import javax.inject.Inject;

import beltenex.quotes.R;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import dagger.android.support.HasSupportFragmentInjector;

public final class SplashActivity extends BaseActivity implements HasSupportFragmentInjector {

    public static final Companion Companion = new Companion();

    /**
     * Created in onCreate; methods that read it throw the uninitialized-property exception while
     * it is still null.
     */
    private SplashViewModel viewModel;
    @Inject
    public DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector;
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Compared in onRequestPermissionsResult, so only a result for this request starts the model.
     */
    private final int notificationRequestCode = 1001;

    /**
     * Ids from the last success result, null until then. When non-null, navigateNext opens them
     * instead of the main or sign-in screen.
     */
    private List<Long> quoteIds;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is replaced with the one ContextHelper.wrap returns before the activity
        // uses it.
        super.attachBaseContext(ContextHelper.Companion.wrap(newBase));
    }

    @Override
    public boolean isThemeEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v4_activity_splash_screen);

        viewModel = ViewModelProviders.of(this, getViewModelFactory())
                .get(SplashViewModel.class);

        // Observing is set up before start, so any result that start produces reaches handleState.
        viewModel.getResultLiveData().observe(this, new SplashObserver(this));
        // POST_NOTIFICATIONS is a runtime permission only from API 33 onward, so below that the
        // model starts at once.
        if (Build.VERSION.SDK_INT <= 32) {
            viewModel.start(getIntent());
        } else {
            boolean allowed = hasNotificationPermission();
            if (allowed) {
                viewModel.start(getIntent());
            } else {
                // Start is deferred to onRequestPermissionsResult.
                requestNotificationPermission();
            }
        }
    }

    private boolean hasNotificationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Static entry point that forwards a result to handleState, where a null result is ignored.
     */
    public static final void handleViewData(SplashActivity activity, Resource<SplashViewData> stateData) {
        activity.handleState(stateData);
    }

    private final void showResultFragment(boolean isNewUser) {
        OnboardingFragment fragment = OnboardingFragment.Companion.newInstance(isNewUser);
        // Runs when the onboarding fragment's continue action fires. It records that onboarding
        // was shown, then routes on as a result without onboarding would.
        final class OnboardingContinueCallback extends Lambda implements Function0 {
            OnboardingContinueCallback() {
                super(0);
            }

            @Override
            public Object invoke() {
                completeSetup();
                return Unit.INSTANCE;
            }

            public final void completeSetup() {
                SplashViewModel model = viewModel;
                if (model == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    model = null;
                }
                model.markOnboardingPresented();
                SplashActivity.this.navigateNext();
            }
        }
        fragment.setOnContinue(new OnboardingContinueCallback());
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragmentContainer, fragment)
                .commit();
    }

    /**
     * A verification error shows its code in the message and offers no buy button. Any other
     * failure gets the licence form with a buy button. Both forms get the contact and close
     * buttons.
     */
    private final void showErrorDialog(boolean isVerificationError, Integer code) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (isVerificationError) {
            builder.setTitle(R.string.splash_verification_error_title);
            builder.setMessage(getString(R.string.splash_verification_error_msg, code != null ? code.toString() : null));
        } else {
            builder.setTitle(R.string.splash_licence_error_title);
            builder.setMessage(R.string.splash_licence_error_msg);
            builder.setPositiveButton(R.string.splash_licence_dialog_buy_btn,
                    new SplashDialogClickListener(this));
        }
        builder.setNeutralButton(R.string.splash_licence_dialog_contact_btn,
                new SplashDialogSecondClickListener(this));
        builder.setNegativeButton(R.string.close, new SplashDialogDefaultClickListener());
        builder.create().show();
    }

    private final void navigateNext() {
        // A positive quote_id extra takes priority. A missing or null extra reads as the default
        // -1, and 0 or a negative id also fails the check. Example: extra 42 opens details for
        // [42]. With no extra and quoteIds [3, 5], details opens for both. With neither, the main
        // screen opens if the model reports a Firebase user, otherwise sign-in.
        long quoteId = getIntent().getLongExtra("quote_id", -1L);
        Intent nextIntent;
        if (quoteId > 0) {
            nextIntent = QuoteDetailsActivity.Companion.createIntent$default(
                    QuoteDetailsActivity.Companion, this, new long[]{quoteId}, null, 4, null);
        } else if (quoteIds != null) {
            List<Long> ids = quoteIds;
            Intrinsics.checkNotNull(ids);
            nextIntent = QuoteDetailsActivity.Companion.createIntent$default(
                    QuoteDetailsActivity.Companion, this, CollectionsKt.toLongArray(ids), null, 4, null);
        } else {
            SplashViewModel model = viewModel;
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                model = null;
            }
            if (model.hasFirebaseUser()) {
                nextIntent = MainActivity.Companion.createIntent$default(MainActivity.Companion, this, null, 2, null);
            } else {
                nextIntent = AuthActivity.companion.createIntent(this);
            }
        }
        startActivity(nextIntent);
        // Turns off the transition animation, and finishing removes the splash from the back
        // stack.
        overridePendingTransition(0, 0);
        finish();
    }

    private final void handleState(Resource<SplashViewData> stateData) {
        if (stateData == null) {
            return;
        }

        Resource.Status status = stateData.getStatus();
        // LOADING waits for the next emission. Any other status is judged by the data's flags, not
        // by the status value itself.
        switch (status) {
            case LOADING:
                // Nothing to do
                break;
            default: {
                // The returned ids are stored before onboarding or navigation, because
                // navigateNext reads them.
                if (stateData.getData() != null) {
                    SplashViewData data = stateData.getData();
                    Intrinsics.checkNotNull(data);
                    if (data.isSuccess()) {
                        SplashViewData data1 = stateData.getData();
                        Intrinsics.checkNotNull(data1);
                        quoteIds = (data1.getQuoteIds());
                        SplashViewData data2 = stateData.getData();
                        Intrinsics.checkNotNull(data2);
                        if (data2.getShowOnboarding()) {
                            SplashViewData data3 = stateData.getData();
                            Intrinsics.checkNotNull(data3);
                            showResultFragment(data3.isNewUser());
                        } else {
                            navigateNext();
                        }
                        return;
                    }
                }

                // A non-success result must carry data, or checkNotNull throws. Its isError flag
                // chooses the verification form of the dialog.
                SplashViewData data = stateData.getData();
                Intrinsics.checkNotNull(data);
                boolean isError = data.isError();
                SplashViewData data1 = stateData.getData();
                Intrinsics.checkNotNull(data1);
                showErrorDialog(isError, data1.getErrorCode());
                break;
            }
        }
    }

    private final void requestNotificationPermission() {
        requestPermissions(
                new String[]{Manifest.permission.POST_NOTIFICATIONS},
                notificationRequestCode
        );
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant results are not inspected, so a denial still starts the model.
        if (requestCode == notificationRequestCode) {
            SplashViewModel model = viewModel;
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                model = null;
            }
            model.start(getIntent());
        }
    }

    /**
     * Buy button of the licence dialog.
     */
    public static final void onDialogClick(SplashActivity activity, DialogInterface dialog, int which) {
        IntentHelper.INSTANCE.openPurchasePage(activity);
    }

    /**
     * Contact button: emails support with the licence-error subject and an empty body.
     */
    public static final void onSecondDialogClick(SplashActivity activity, DialogInterface dialog, int which) {
        IntentHelper intentHelper = IntentHelper.INSTANCE;
        String mail = activity.getString(R.string.share_support_email);
        String subject = activity.getString(R.string.splash_licence_error_subject);
        intentHelper.sendEmail(activity, mail, subject, "");
    }

    public static final void onDefaultDialogClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public final DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjector() {
        DispatchingAndroidInjector<Fragment> injector = dispatchingAndroidInjector;
        if (injector != null) {
            return injector;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dispatchingAndroidInjector");
        return null;
    }

    /**
     * Throws if injection has not set the factory; onCreate needs the factory before it can build
     * the view model.
     */
    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = viewModelFactory;
        if (factory != null) {
            return factory;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        return null;
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return getDispatchingAndroidInjector();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Stores the id, which may be null, under quote_id, the key navigateNext reads with a
         * default of -1.
         */
        public final Intent createIntent(Context context, Long quoteId) {
            Intent intent = new Intent(context, SplashActivity.class);
            intent.putExtra("quote_id", quoteId);
            return intent;
        }
    }
}
