/*
 * Builds the app's referral workers for WorkManager with their dependencies. WorkManager calls
 * createWorker with the class name saved with each work request. The three referral workers are
 * matched on that name and get a ReferralService from its provider. The register worker also gets
 * an InstallReferrerClient. Any other name returns null, so WorkManager creates that worker
 * itself.
 */
package app.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import com.android.installreferrer.api.InstallReferrerClient;
import com.beltenex.quotes.utils.work_manager.worker.RegisterReferralRecipientWorker;
import com.beltenex.quotes.utils.work_manager.worker.UpdateReferralRecipientIDWorker;
import com.beltenex.quotes.utils.work_manager.worker.UpdateReferralRecipientSubscriptionWorker;

import javax.inject.Provider;

import app.quotes.ReferralService;

/**
 * Creates the referral workers with their dependencies. WorkManager gets it through
 * AppComponentImpl.provideWorkManager; any other worker class falls back to WorkManager's default
 * creation (null here).
 */
public final class BqWorkerFactory extends WorkerFactory {
    /**
     * The factory holds providers rather than instances, so a dependency is obtained only when a
     * worker that needs it is built.
     */
    private final Provider<InstallReferrerClient> referrerClientProvider;
    private final Provider<ReferralService> referralServiceProvider;

    public BqWorkerFactory(Provider<InstallReferrerClient> referrerClientProvider,
                           Provider<ReferralService> referralServiceProvider) {
        this.referrerClientProvider = referrerClientProvider;
        this.referralServiceProvider = referralServiceProvider;
    }

    @Override
    public ListenableWorker createWorker(Context appContext, String workerClassName,
                                         WorkerParameters workerParameters) {
        // The checks compare against getName(), the fully qualified class name. The three names
        // are distinct, so the order of the checks does not change which worker is built.
        if (RegisterReferralRecipientWorker.class.getName().equals(workerClassName)) {
            // A new client each time: the worker ends its connection when it finishes.
            return new RegisterReferralRecipientWorker(workerParameters, appContext,
                    referrerClientProvider.get(), referralServiceProvider.get());
        }
        if (UpdateReferralRecipientIDWorker.class.getName().equals(workerClassName)) {
            // This constructor takes the context first and the parameters second, the reverse of
            // the register worker's order.
            return new UpdateReferralRecipientIDWorker(appContext, workerParameters, referralServiceProvider.get());
        }
        if (UpdateReferralRecipientSubscriptionWorker.class.getName().equals(workerClassName)) {
            return new UpdateReferralRecipientSubscriptionWorker(appContext, workerParameters,
                    referralServiceProvider.get());
        }
        // Null tells WorkManager this factory does not handle the class, so its default creation
        // is tried instead.
        return null;
    }
}
