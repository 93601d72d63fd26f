package app.paging;

import java.util.List;

/**
 * One page of a paged list: its zero-based index, the number of pages, and its items.
 */
public final class Page<T> {
    private final int page;
    private final int totalPages;
    private final List<T> items;

    public Page(int page, int totalPages, List<T> items) {
        this.page = page;
        this.totalPages = totalPages;
        this.items = items;
    }

    public final int getPage() {
        return page;
    }

    public final int getTotalPages() {
        return totalPages;
    }

    public final List<T> getItems() {
        return items;
    }

    /** The items of a page of quotes (the favourites list reads them under this name). */
    public final List<T> getQuotes() {
        return items;
    }
}
