/*
 * Play services OnCompleteListener, so despite its name it runs on success as well as failure. It
 * forwards the CompletableEmitter, the repository and the Task to
 * RemoteQuoteRepository.onSetFavouritesResult.
 */
package app.quotes;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.reactivex.CompletableEmitter;

public final class TaskFailureListener implements OnCompleteListener {
    public final CompletableEmitter listener;
    public final RemoteQuoteRepository repository;

    public TaskFailureListener(CompletableEmitter listener, RemoteQuoteRepository repository) {
        this.listener = listener;
        this.repository = repository;
    }

    @Override
    public final void onComplete(Task task) {
        RemoteQuoteRepository.onSetFavouritesResult(listener, repository, task);
    }
}
