/*
 * Completion listener that hands every finished Task to
 * FirestoreQuoteRepository.onFavouritesResult with the captured emitter. The Tasks API calls
 * onComplete for success, failure and cancellation alike, so the repository method must inspect
 * the task itself.
 */
package app.quotes;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class RemoteCompleteListener implements OnCompleteListener {
    public final FirestoreQuoteRepository repository;
    public final ja.n_2 emitter;

    public RemoteCompleteListener(FirestoreQuoteRepository repository, ja.n_2 emitter) {
        this.repository = repository;
        this.emitter = emitter;
    }

    @Override
    public final void onComplete(Task task) {
        FirestoreQuoteRepository.onFavouritesResult(repository, emitter, task);
    }
}
