package com.beltenex.quotes.repository.remote.model

import d7.c_2
import java.util.Date

/**
 * The date and each of the three quote slots may be null independently.
 */
data class DailyQuotesDto (
    @c_2("date")
    val date: Date?,
    @c_2("previous_evening")
    val previousEveningQuotes: DailyQuoteDto?,
    @c_2("morning")
    val morningQuotes: DailyQuoteDto?,
    @c_2("evening")
    val eveningQuotes: DailyQuoteDto?
)
