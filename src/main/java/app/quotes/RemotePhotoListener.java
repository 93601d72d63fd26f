package app.quotes;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class RemotePhotoListener implements OnCompleteListener {
    public final FirestoreQuoteRepository repository;
    public final ja.n_2 emitter;

    public RemotePhotoListener(FirestoreQuoteRepository repository, ja.n_2 emitter) {
        this.repository = repository;
        this.emitter = emitter;
    }

    @Override
    public final void onComplete(Task task) {
        // Hands every completed task, failed or not, to onZalveFenResult with the captured
        // emitter.
        FirestoreQuoteRepository.onZalveFenResult(repository, emitter, task);
    }
}
