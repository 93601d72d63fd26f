/*
 * Holds a manager and one sync request so that running it on an executor or handler calls
 * DataSyncManager.clear with both.
 */
package app.async;

import app.sync.SyncRequest;

public final class ClearRunnable implements Runnable {
    public final DataSyncManager owner;

    public final SyncRequest argument;

    public ClearRunnable(
        DataSyncManager dataSyncManager,
        SyncRequest SyncJob
    ) {
        this.owner = dataSyncManager;
        this.argument = SyncJob;
    }

    @Override
    public final void run() {
        DataSyncManager.clear(this.owner, this.argument);
    }
}
