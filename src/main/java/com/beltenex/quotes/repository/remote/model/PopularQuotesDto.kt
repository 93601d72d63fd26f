package com.beltenex.quotes.repository.remote.model

import d7.c_2

/**
 * Each period list may be null, which is distinct from an empty list.
 */
data class PopularQuotesDto (
    @c_2("daily")
    val daily: List<PopularItemDto>?,
    @c_2("weekly")
    val weekly: List<PopularItemDto>?,
    @c_2("all")
    val allTime: List<PopularItemDto>?
)
