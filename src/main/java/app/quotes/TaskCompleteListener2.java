/*
 * Completion listener that hands every finished Task to
 * FirestoreQuoteRepository.onAddMyQuoteResult with the captured emitter. onComplete fires for
 * success, failure and cancellation alike, so the outcome is decided there.
 */
package app.quotes;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TaskCompleteListener2 implements OnCompleteListener {
    public final ja.n_2 emitter;
    public final FirestoreQuoteRepository repository;

    public TaskCompleteListener2(ja.n_2 emitter, FirestoreQuoteRepository repository) {
        this.emitter = emitter;
        this.repository = repository;
    }

    @Override
    public final void onComplete(Task task) {
        FirestoreQuoteRepository.onAddMyQuoteResult(emitter, repository, task);
    }
}
