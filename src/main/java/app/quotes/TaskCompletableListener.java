/*
 * Task completion listener that fires on success or failure. It passes the c_2, the repository and
 * the finished Task to FirestoreQuoteRepository.onSetFavouriteResult. Its constructor takes the
 * c_2 before the repository, unlike SingleTaskListener.
 */
package app.quotes;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import ja.c_2;

public final class TaskCompletableListener implements OnCompleteListener {
    public final c_2 emitter;
    public final FirestoreQuoteRepository repository;

    public TaskCompletableListener(c_2 completableEmitter, FirestoreQuoteRepository firestoreQuoteRepository) {
        this.emitter = completableEmitter;
        this.repository = firestoreQuoteRepository;
    }

    @Override
    public final void onComplete(Task it) {
        FirestoreQuoteRepository.onSetFavouriteResult(this.emitter, this.repository, it);
    }
}
