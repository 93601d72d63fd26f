/*
 * Error callback for the user data migration; it passes the failure to UserDataSync.logSyncError.
 */
package app.referral;

public final class SyncErrorHandler implements io.reactivex.functions.Consumer {
    public SyncErrorHandler() {
    }

    @Override
    public final void accept(Object obj) {
        // logSyncError logs the migration error.
        UserDataSync.logSyncError((Throwable) obj);
    }
}
