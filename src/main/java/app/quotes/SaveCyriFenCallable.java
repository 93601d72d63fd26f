/*
 * Callable that returns LocalQuoteRepository.addQuotes for the bound local store and quote list.
 * Each invocation repeats the add with the same list reference.
 */
package app.quotes;

import java.util.List;
import java.util.concurrent.Callable;

public final class SaveCyriFenCallable implements Callable {
    public final LocalQuoteRepository localStore;
    public final List quotes;

    public SaveCyriFenCallable(LocalQuoteRepository localStore, List quotes) {
        this.localStore = localStore;
        this.quotes = quotes;
    }

    @Override
    public final Object call() {
        return LocalQuoteRepository.addQuotes(localStore, quotes);
    }
}
