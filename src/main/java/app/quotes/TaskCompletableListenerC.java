/*
 * Task completion listener like TaskCompletableListener, but routed to
 * FirestoreQuoteRepository.onSetFavouriteZalveFenResult. It passes the c_2, the repository and the
 * finished Task, whether the Task succeeded or failed.
 */
package app.quotes;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import ja.c_2;

public final class TaskCompletableListenerC implements OnCompleteListener {
    public final c_2 emitter;
    public final FirestoreQuoteRepository repository;

    public TaskCompletableListenerC(c_2 completableEmitter, FirestoreQuoteRepository firestoreQuoteRepository) {
        this.emitter = completableEmitter;
        this.repository = firestoreQuoteRepository;
    }

    @Override
    public final void onComplete(Task it) {
        FirestoreQuoteRepository.onSetFavouriteZalveFenResult(this.emitter, this.repository, it);
    }
}
