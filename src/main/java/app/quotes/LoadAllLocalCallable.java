/*
 * Callable that returns LocalQuoteRepository.getFavourites for the bound local store, doing the
 * work on whichever thread calls it.
 */
package app.quotes;

import java.util.concurrent.Callable;

public final class LoadAllLocalCallable implements Callable {
    public final LocalQuoteRepository localStore;

    public LoadAllLocalCallable(LocalQuoteRepository localStore) {
        this.localStore = localStore;
    }

    @Override
    public final Object call() {
        return LocalQuoteRepository.getFavourites(localStore);
    }
}
