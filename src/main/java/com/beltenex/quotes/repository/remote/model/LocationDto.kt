package com.beltenex.quotes.repository.remote.model

import d7.c_2

/**
 * Both fields are nullable, and either may be present without the other.
 */
data class LocationDto (
    @c_2("country")
    val country: String?,
    @c_2("country_name")
    val countryName: String?,
)
