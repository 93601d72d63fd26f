package com.beltenex.quotes.repository.model

import com.google.firebase.Timestamp

/**
 * Referral data of the user who installed the app
 */
data class ReferralData(
    val referralId: String,
    val referrer: String,
    val installVersion: String,
    val installTimestamp: Timestamp
)
