/*
 * Holds a manager and one sync request so that running it on an executor or handler calls
 * DataSyncManager.refresh with both of them.
 */
package app.async;

import app.sync.SyncRequest;

public final class RefreshRunnable implements Runnable {
    public final DataSyncManager owner;

    public final SyncRequest argument;

    public RefreshRunnable(
        DataSyncManager dataSyncManager,
        SyncRequest SyncJob
    ) {
        this.owner = dataSyncManager;
        this.argument = SyncJob;
    }

    @Override
    public final void run() {
        DataSyncManager.refresh(this.owner, this.argument);
    }
}
