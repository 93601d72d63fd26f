/*
 * Gson reads the "country" and "country_name" keys into two nullable strings.
 */
package com.beltenex.quotes.repository.remote.model

import com.google.gson.annotations.SerializedName

data class LocationDto (
    @SerializedName("country")
    val country: String?,
    @SerializedName("country_name")
    val countryName: String?,
)
