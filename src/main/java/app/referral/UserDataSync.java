package app.referral;

import app.quotes.UserQuoteRepository;

/**
 * Sync the user data to the server.
 */
public final class UserDataSync {
    private final UserQuoteRepository userDataRepository;

    public UserDataSync(UserQuoteRepository userDataRepository) {
        this.userDataRepository = userDataRepository;
    }

    public final void observeSignIn() {
        tc.b_2 signInEvents = a3.a_2.e.a().f(SignInResult.class);
        tc.f_2 subscription = signInEvents.i(new SignInResultConsumer(this));
        a3.b_2.a(subscription, this);
    }

    public static final void onSyncFinished() {
    }

    public static final void logSyncError(Throwable th) {
    }

    /**
     * Each SIGNED_IN event starts its own migration. Network error, cancel and unknown error
     * results do nothing.
     */
    public static final void handleSignIn(UserDataSync sync, SignInResult signInResult) {
        if (signInResult == SignInResult.SIGNED_IN) {
            sync.userDataRepository.migrate()
                                   .k(za.a_2.a())
                                   .f(la.a_2.a())
                                   .i(new RefreshUserDataAction(), new SyncErrorHandler());
        }
    }
}
