/*
 * Holds a date, one Quote, a trending Quote list and a TodayQuoteType, all non-null.
 */
package com.beltenex.quotes.repository.remote.model

import app.quotes.dao.Quote
import java.util.Date

data class TodayQuotes(
    val date: Date,
    val quote: Quote,
    val trending: List<Quote>,
    val type: TodayQuoteType
)
