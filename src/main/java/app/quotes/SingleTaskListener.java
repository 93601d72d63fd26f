/*
 * Completion listener for a Play services Task, so it fires on success and on failure alike.
 * onComplete passes the repository, the n_2 kept from construction and the finished Task to
 * FirestoreQuoteRepository.onMyQuoteResult.
 */
package app.quotes;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import ja.n_2;

public final class SingleTaskListener implements OnCompleteListener {
    public final n_2 emitter;
    public final FirestoreQuoteRepository repository;

    public SingleTaskListener(FirestoreQuoteRepository firestoreQuoteRepository, n_2 singleEmitter) {
        this.repository = firestoreQuoteRepository;
        this.emitter = singleEmitter;
    }

    @Override
    public final void onComplete(Task it) {
        FirestoreQuoteRepository.onMyQuoteResult(this.repository, this.emitter, it);
    }
}
