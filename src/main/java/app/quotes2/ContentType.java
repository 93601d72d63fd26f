/*
 * Enumerates twelve content kinds: author, category, favourites, history, popularity periods,
 * trending, related, random and recent.
 */
package app.quotes2;

public enum ContentType {
    AUTHOR,
    CATEGORY,
    FAVOURITES,
    HISTORY,
    POPULAR_TODAY,
    POPULAR_WEEK,
    POPULAR_MONTH,
    POPULAR_ALL_TIME,
    TRENDING,
    RELATED,
    RANDOM,
    RECENT
}
