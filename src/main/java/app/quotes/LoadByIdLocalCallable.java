/*
 * Callable that, when invoked, returns LocalQuoteRepository.removeQuote for the bound local store
 * and stored id; every call repeats that removal.
 */
package app.quotes;

import java.util.concurrent.Callable;

public final class LoadByIdLocalCallable implements Callable {
    public final LocalQuoteRepository localStore;
    public final String id;

    public LoadByIdLocalCallable(LocalQuoteRepository localStore, String id) {
        this.localStore = localStore;
        this.id = id;
    }

    @Override
    public final Object call() {
        return LocalQuoteRepository.removeQuote(localStore, id);
    }
}
