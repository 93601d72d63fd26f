/*
 * Gson fills these fields from the "quote_id" and "trending" JSON keys; each is nullable, so a
 * missing key leaves null.
 */
package com.beltenex.quotes.repository.remote.model

import com.google.gson.annotations.SerializedName

data class DailyQuoteDto (
    @SerializedName("quote_id")
    val quoteId: Long?,
    @SerializedName("trending")
    val trending: List<Long>?,
)
