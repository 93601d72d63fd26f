/*
 * Callable that runs FirestoreQuoteRepository.findMyQuoteSync for the bound repository and quote
 * id. The blocking lookup happens on whichever thread invokes call().
 */
package app.quotes;

import java.util.concurrent.Callable;

public final class LoadRemoteCallable implements Callable {
    public final FirestoreQuoteRepository repository;
    public final String quoteId;

    public LoadRemoteCallable(FirestoreQuoteRepository repository, String quoteId) {
        this.repository = repository;
        this.quoteId = quoteId;
    }

    @Override
    public final Object call() {
        return FirestoreQuoteRepository.findMyQuoteSync(repository, quoteId);
    }
}
