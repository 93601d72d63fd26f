/*
 * Starts a user data migration each time a successful sign-in is posted on the bus. observeSignIn
 * subscribes to SignInResult events and hands the subscription to BusUtils together with this
 * object. handleSignIn runs migrate on the io scheduler and delivers the outcome on the main
 * thread, sending completion to RefreshUserDataAction and failure to SyncErrorHandler.
 */
package app.referral;

import app.bus.Bus;
import app.bus.BusUtils;
import app.quotes.UserQuoteRepository;
import android.util.Log;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Sync the user data to the server.
 */
public final class UserDataSync {
    private final UserQuoteRepository userDataRepository;

    public UserDataSync(UserQuoteRepository userDataRepository) {
        this.userDataRepository = userDataRepository;
    }

    public final void observeSignIn() {
        Observable<SignInResult> signInEvents = Bus.getBus().ofType(SignInResult.class);
        Disposable subscription = signInEvents.subscribe(new SignInResultConsumer(this));
        BusUtils.register(subscription, this);
    }

    public static final void onSyncFinished() {
    }

    public static final void logSyncError(Throwable th) {
        Log.e("UserDataSync", "User data migration failed", th);
    }

    public static final void handleSignIn(UserDataSync sync, SignInResult signInResult) {
        // Network errors, cancellation and unknown errors start no migration.
        if (signInResult == SignInResult.SIGNED_IN) {
            sync.userDataRepository.migrate()
                                   .subscribeOn(Schedulers.io())
                                   .observeOn(AndroidSchedulers.mainThread())
                                   .subscribe(new RefreshUserDataAction(), new SyncErrorHandler());
        }
    }
}
