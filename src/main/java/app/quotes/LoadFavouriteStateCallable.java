/*
 * Callable that returns LocalQuoteRepository.setFavourite with the flag, local store and numeric
 * id captured at construction. Each call applies that same favourite state again.
 */
package app.quotes;

import java.util.concurrent.Callable;

public final class LoadFavouriteStateCallable implements Callable {
    public final boolean favourite;
    public final LocalQuoteRepository localStore;
    public final long id;

    public LoadFavouriteStateCallable(boolean favourite, LocalQuoteRepository localStore, long id) {
        this.favourite = favourite;
        this.localStore = localStore;
        this.id = id;
    }

    @Override
    public final Object call() {
        return LocalQuoteRepository.setFavourite(favourite, localStore, id);
    }
}
