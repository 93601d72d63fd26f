package app.quotes.home;

/**
 * The row kinds of QuotesAdapter; each ListItem names one, and its data is what that row binds.
 */
public enum ItemType {
    /** QuoteViewData in a quote bubble. */
    QUOTE,
    /** TodayQuoteData: the day-part quote with its countdown. */
    TODAY_QUOTE,
    /** QuoteViewData of today's random quote with shuffle. */
    RANDOM_QUOTE,
    /** A header text (CharSequence). */
    SIMPLE_HEADER,
    /** An app.quotes.dao.Author in the authors grid. */
    AUTHOR,
    /** An app.quotes.dao.Category in the categories grid. */
    CATEGORY,
    /** One of the user's own quotes (app.cyrifen.Quote). */
    MY_QUOTE,
    /** A photo quote thumbnail (melrilio.ZalveFenViewData). */
    PHOTO_QUOTE,
    /** The tags of a quote (a list of strings). */
    QUOTE_TAGS
}
