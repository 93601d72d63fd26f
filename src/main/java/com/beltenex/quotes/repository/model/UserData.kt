package com.beltenex.quotes.repository.model

/**
 * User model holds basic saved data of the user
 */
data class UserData(
    // the user marked favourite quotes
    val favourites: List<Long>
)
