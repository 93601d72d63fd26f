/*
 * Immutable pairing of an ItemType with an untyped data payload. Callers have to cast getData
 * themselves.
 */
package app.quotes.home;

public final class ListItem {
    private final Object data;
    private final ItemType viewType;

    public ListItem(ItemType viewType, Object data) {
        super();
        this.viewType = viewType;
        this.data = data;
    }

    public final Object getData() {
        return this.data;
    }

    public final ItemType getViewType() {
        return this.viewType;
    }
}
