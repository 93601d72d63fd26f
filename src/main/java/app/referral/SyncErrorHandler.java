package app.referral;

public final class SyncErrorHandler implements io.reactivex.functions.Consumer {
    public SyncErrorHandler() {
    }

    @Override
    public final void accept(Object obj) {
        // logSyncError is empty, so migration errors are dropped.
        UserDataSync.logSyncError((Throwable) obj);
    }
}
