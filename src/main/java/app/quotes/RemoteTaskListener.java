/*
 * Completion listener that hands every finished Task to
 * FirestoreQuoteRepository.onDeleteMyQuoteResult with the captured emitter. onComplete fires for
 * success, failure and cancellation alike, so the outcome is decided there.
 */
package app.quotes;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class RemoteTaskListener implements OnCompleteListener {
    public final ja.c_2 emitter;
    public final FirestoreQuoteRepository repository;

    public RemoteTaskListener(ja.c_2 emitter, FirestoreQuoteRepository repository) {
        this.emitter = emitter;
        this.repository = repository;
    }

    @Override
    public final void onComplete(Task task) {
        FirestoreQuoteRepository.onDeleteMyQuoteResult(emitter, repository, task);
    }
}
