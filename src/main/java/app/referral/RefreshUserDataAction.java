package app.referral;

public final class RefreshUserDataAction implements oa.a_2 {
    public RefreshUserDataAction() {
    }

    @Override
    public final void run() {
        // onSyncFinished is empty, so a finished migration has no further effect.
        UserDataSync.onSyncFinished();
    }
}
