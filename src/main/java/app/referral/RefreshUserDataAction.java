/*
 * Completion callback for the user data migration; it calls UserDataSync.onSyncFinished, which
 * does nothing.
 */
package app.referral;

public final class RefreshUserDataAction implements io.reactivex.functions.Action {
    public RefreshUserDataAction() {
    }

    @Override
    public final void run() {
        UserDataSync.onSyncFinished();
    }
}
