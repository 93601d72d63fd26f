/*
 * Play services OnCompleteListener, so it runs when the Task finishes, whether it succeeded or
 * failed. It forwards the repository, the stored SingleEmitter and the Task to
 * RemoteQuoteRepository.onCyriFenResult, which inspects the outcome.
 */
package app.quotes;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.reactivex.SingleEmitter;

public final class TaskCompleteSubscriber implements OnCompleteListener {
    public final RemoteQuoteRepository repository;
    public final SingleEmitter listener;

    public TaskCompleteSubscriber(RemoteQuoteRepository repository, SingleEmitter listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task task) {
        RemoteQuoteRepository.onCyriFenResult(repository, listener, task);
    }
}
