package app.search;

/**
 * Kinds of search results: a section header, then authors, categories and quotes.
 */
public enum ResultType {
    SEPARATOR,
    AUTHOR,
    CATEGORY,
    QUOTE
}
