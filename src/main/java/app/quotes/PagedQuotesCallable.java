/*
 * Holds a repository, an id list, a page number and a page size, all fixed at construction. call()
 * passes them to QuoteRemoteSource.getQuotePage and returns its result, so the page is fetched
 * only when call() runs.
 */
package app.quotes;

import java.util.List;
import java.util.concurrent.Callable;

public final class PagedQuotesCallable implements Callable {
    public final List ids;
    public final int page;
    public final int pageSize;
    public final QuoteRemoteSource repository;

    public PagedQuotesCallable(QuoteRemoteSource quoteRemoteSource, List ids, int page, int pageSize) {
        this.repository = quoteRemoteSource;
        this.ids = ids;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public final Object call() {
        return QuoteRemoteSource.getQuotePage(this.repository, this.ids, this.page, this.pageSize);
    }
}
