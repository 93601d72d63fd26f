package app.quotes;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class RemoteFavouriteListener implements OnCompleteListener {
    public final ja.n_2 emitter;
    public final FirestoreQuoteRepository repository;

    public RemoteFavouriteListener(ja.n_2 emitter, FirestoreQuoteRepository repository) {
        this.emitter = emitter;
        this.repository = repository;
    }

    @Override
    public final void onComplete(Task task) {
        // Hands every completed task, failed or not, to onNorteVanResult with the captured
        // emitter.
        FirestoreQuoteRepository.onNorteVanResult(emitter, repository, task);
    }
}
