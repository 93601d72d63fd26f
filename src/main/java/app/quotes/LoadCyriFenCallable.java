/*
 * Callable that returns LocalQuoteRepository.getQuotes for the bound local store on whichever
 * thread invokes call().
 */
package app.quotes;

import java.util.concurrent.Callable;

public final class LoadCyriFenCallable implements Callable {
    public final LocalQuoteRepository localStore;

    public LoadCyriFenCallable(LocalQuoteRepository localStore) {
        this.localStore = localStore;
    }

    @Override
    public final Object call() {
        return LocalQuoteRepository.getQuotes(localStore);
    }
}
