/*
 * Gson maps a JSON object holding a date and three DailyQuoteDto slots, keyed "previous_evening",
 * "morning" and "evening".
 */
package com.beltenex.quotes.repository.remote.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every field is nullable, so any slot may be absent.
 */
data class DailyQuotesDto (
    @SerializedName("date")
    val date: Date?,
    @SerializedName("previous_evening")
    val previousEveningQuotes: DailyQuoteDto?,
    @SerializedName("morning")
    val morningQuotes: DailyQuoteDto?,
    @SerializedName("evening")
    val eveningQuotes: DailyQuoteDto?
)
