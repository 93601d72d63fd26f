/*
 * Adapts a Play services task continuation: when the task completes, then hands the manager, the
 * stored listener and the finished task to DataSyncManager.handleTask and returns whatever that
 * gives back.
 */
package app.async;

import app.sync.SyncListener;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class ContinuationAdapter implements Continuation {
    public final DataSyncManager owner;

    public final SyncListener listener;

    public ContinuationAdapter(
        DataSyncManager dataSyncManager,
        SyncListener SyncListener
    ) {
        this.owner = dataSyncManager;
        this.listener = SyncListener;
    }

    @Override
    public final Object then(Task body) {
        return DataSyncManager.handleTask(
            this.owner,
            this.listener,
            body
        );
    }
}
