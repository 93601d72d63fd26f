/*
 * Gson reads three nullable lists of PopularItemDto from the "daily", "weekly" and "all" keys.
 */
package com.beltenex.quotes.repository.remote.model

import com.google.gson.annotations.SerializedName

/**
 * The "all" key lands in allTime.
 */
data class PopularQuotesDto (
    @SerializedName("daily")
    val daily: List<PopularItemDto>?,
    @SerializedName("weekly")
    val weekly: List<PopularItemDto>?,
    @SerializedName("all")
    val allTime: List<PopularItemDto>?
)
