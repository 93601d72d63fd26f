package com.beltenex.quotes.repository.remote.model

import d7.c_2

/**
 * Id and count are each nullable, so an entry may lack either.
 */
data class PopularItemDto (
    @c_2("quote_id")
    val quoteId: Long?,
    @c_2("count")
    val count: Long?
)
