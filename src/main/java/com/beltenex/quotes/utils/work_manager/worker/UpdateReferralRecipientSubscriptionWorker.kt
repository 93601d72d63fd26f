/*
 * A background job that forwards its referral_id, subscription_id and subscription_details inputs
 * to sendReferralWithSource. Only null values are rejected here, so empty strings are passed on. A
 * missing key gives a permanent failure, any exception asks for a retry, and success carries no
 * output data.
 */
package com.beltenex.quotes.utils.work_manager.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.quotes.ReferralService

/**
 * A Worker class for updating the subscription of a referral recipient.
 */
class UpdateReferralRecipientSubscriptionWorker(
    appContext: Context,
    private val params: WorkerParameters,
    private val referralDataStore: ReferralService
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        return try {
            val referrerId: String? = params.inputData.getString("referral_id")
            val recipientId = params.inputData.getString("subscription_id")
            val source = params.inputData.getString("subscription_details")

            // These null checks smart-cast all three values to String for the call below.
            if (referrerId == null || recipientId == null || source == null) {
                return Result.failure()
            }

            referralDataStore.sendReferralWithSource(referrerId, recipientId, source)
            Result.success()
        } catch (e: Exception) {
            Result.retry()
        }
    }
}
