/*
 * Gson maps one quote id and its Long count from "quote_id" and "count"; both nullable.
 */
package com.beltenex.quotes.repository.remote.model

import com.google.gson.annotations.SerializedName

data class PopularItemDto (
    @SerializedName("quote_id")
    val quoteId: Long?,
    @SerializedName("count")
    val count: Long?
)
