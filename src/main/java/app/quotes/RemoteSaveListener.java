package app.quotes;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class RemoteSaveListener implements OnCompleteListener {
    public final FirestoreQuoteRepository repository;
    public final ja.n_2 emitter;

    public RemoteSaveListener(FirestoreQuoteRepository repository, ja.n_2 emitter) {
        this.repository = repository;
        this.emitter = emitter;
    }

    @Override
    public final void onComplete(Task task) {
        // Hands every completed task, failed or not, to onFavouriteZalveFenIdsResult with the
        // captured emitter.
        FirestoreQuoteRepository.onFavouriteZalveFenIdsResult(repository, emitter, task);
    }
}
