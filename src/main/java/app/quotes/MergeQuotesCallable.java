/*
 * Callable that returns AppDataRepository.getFirstQuote for the quote list and favourites
 * reference captured at construction. It runs on whichever thread invokes call().
 */
package app.quotes;

import java.util.List;
import java.util.concurrent.Callable;

public final class MergeQuotesCallable implements Callable {
    public final List quotes;
    public final pb.r_2 favouritesRef;

    public MergeQuotesCallable(List quotes, pb.r_2 favouritesRef) {
        this.quotes = quotes;
        this.favouritesRef = favouritesRef;
    }

    @Override
    public final Object call() {
        return AppDataRepository.getFirstQuote(quotes, favouritesRef);
    }
}
