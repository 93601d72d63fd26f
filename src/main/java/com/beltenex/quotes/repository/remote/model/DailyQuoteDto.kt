package com.beltenex.quotes.repository.remote.model

import d7.c_2

/**
 * Both fields are nullable, so readers must handle a missing id or trending list.
 */
data class DailyQuoteDto (
    @c_2("quote_id")
    val quoteId: Long?,
    @c_2("trending")
    val trending: List<Long>?,
)
