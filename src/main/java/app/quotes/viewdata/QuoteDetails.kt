package app.quotes.viewdata

import app.cyrifen.MyQuote

/**
 * One of the user's own quotes for its details page: the quote, its tags (null when it has none
 * stored) and whether the tap zones to the previous and next quote are shown.
 */
data class QuoteDetails(val quote: MyQuote, val tags: List<String>?, val hasNavigation: Boolean)
