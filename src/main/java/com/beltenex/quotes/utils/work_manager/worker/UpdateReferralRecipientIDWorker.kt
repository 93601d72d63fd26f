/*
 * A background job that links a referred user to their referrer. It reads user_id and referral_id
 * from its input and, when both are non-empty, calls sendReferral with the referrer id first. On
 * success it outputs referral_id. Missing or empty inputs fail permanently, and exceptions ask for
 * a retry.
 */
package com.beltenex.quotes.utils.work_manager.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import app.quotes.ReferralService

/**
 * A Worker class for updating the referral recipient ID of a user.
 */
class UpdateReferralRecipientIDWorker(
    appContext: Context,
    private val params: WorkerParameters,
    private val referralDataStore: ReferralService
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        return try {
            val recipientId: String? = params.inputData.getString("user_id")
            val referrerId: String? = params.inputData.getString("referral_id")
            val outputData = Data.Builder()
                .putString("referral_id", referrerId)
                .build()

            // isNullOrEmpty smart-casts both values to non-null String, which lets them be passed
            // to sendReferral below.
            if (recipientId.isNullOrEmpty() || referrerId.isNullOrEmpty()) {
                return Result.failure()
            }

            referralDataStore.sendReferral(referrerId, recipientId)
            Result.success(outputData)
        } catch (e: Exception) {
            Result.retry()
        }
    }
}
