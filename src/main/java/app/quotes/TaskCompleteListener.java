/*
 * Play services OnCompleteListener, so it runs when the Task finishes, whether it succeeded or
 * failed. It forwards the stored CompletableEmitter, the repository and the Task to
 * RemoteQuoteRepository.onIncrementResult, which inspects the outcome.
 */
package app.quotes;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.reactivex.CompletableEmitter;

public final class TaskCompleteListener implements OnCompleteListener {
    public final CompletableEmitter listener;
    public final RemoteQuoteRepository repository;

    public TaskCompleteListener(CompletableEmitter listener, RemoteQuoteRepository repository) {
        this.listener = listener;
        this.repository = repository;
    }

    @Override
    public final void onComplete(Task task) {
        RemoteQuoteRepository.onIncrementResult(listener, repository, task);
    }
}
