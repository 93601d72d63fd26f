package app.search;

/**
 * One search result row. The title carries the highlighted match (or the header text of a
 * SEPARATOR); only quotes have an author, only authors an image, and headers no id.
 */
public final class SearchItem {
    private final Long id;
    private final String image;
    private final CharSequence title;
    private final String author;
    private final ResultType type;

    public SearchItem(Long id, String image, CharSequence title, String author, ResultType type) {
        this.id = id;
        this.image = image;
        this.title = title;
        this.author = author;
        this.type = type;
    }

    public final Long getId() {
        return this.id;
    }

    public final String getImage() {
        return this.image;
    }

    public final CharSequence getTitle() {
        return this.title;
    }

    /** The title's text, e.g. a category name. */
    public final CharSequence getText() {
        return this.title;
    }

    public final String getAuthor() {
        return this.author;
    }

    public final ResultType getType() {
        return this.type;
    }

    @Override
    public String toString() {
        return "SearchItem(id=" + this.id + ", image=" + this.image + ", title=" + this.title + ", author=" + this.author + ", type=" + this.type + ")";
    }
}
