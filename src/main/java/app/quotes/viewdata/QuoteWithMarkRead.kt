package app.quotes.viewdata

import app.quotes.dao.Quote

/**
 * A loaded quote of the details pager, with whether its page shows the tap zones that switch to
 * the previous and next quote.
 */
data class QuoteWithMarkRead(val quote: Quote, val hasTapzones: Boolean)
