/*
 * A background job that records where an install came from. doWork suspends until install referrer
 * details arrive, parses a referral id and name out of the referrer string, and saves them with
 * the install version and the current timestamp through ReferralService. Instant-app installs and
 * missing id or name fields end in a permanent failure, and any exception asks WorkManager to
 * retry. The referrer connection is closed in finally on every path, including the early return.
 */
package com.beltenex.quotes.utils.work_manager.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.ReferrerDetails
import com.google.firebase.Timestamp
import com.beltenex.quotes.repository.model.ReferralData
import app.quotes2.ViewExtensionsKt
import app.quotes.ReferralService
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * A Worker class for handling storing the referral data of a user.
 */
class   RegisterReferralRecipientWorker(
    params: WorkerParameters,
    context: Context,
    private val referrerClient: InstallReferrerClient,
    private val referralDataStore: ReferralService
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        return try {
            // The coroutine's continuation is handed to fetchInstallReferrer, and execution
            // resumes here with the ReferrerDetails it is given.
            val referrerDetails = suspendCoroutineUninterceptedOrReturn<ReferrerDetails> { ViewExtensionsKt.fetchInstallReferrer(referrerClient, it) }
            val installVersion = referrerDetails.installVersion
            val googlePlayInstant = referrerDetails.googlePlayInstantParam
            val parsedReferrerData = parseReferrer(referrerDetails)
            val referralId = parsedReferrerData?.first ?: ""
            val referralName = parsedReferrerData?.second ?: ""
            val referralData = ReferralData(
                referralId,
                referralName,
                installVersion,
                Timestamp.now()
            )
            val outputData = Data.Builder()
                .putString("referral_id", referralId)
                .putString("referral_name", referralName)
                .build()
            // Returning failure rather than retry stops WorkManager from running this job again.
            // On this path the output data built above is discarded.
            if (googlePlayInstant || referralId.isEmpty() || referralName.isEmpty()) {
                return Result.failure()
            }
            referralDataStore.saveReferral(referralData)
            Result.success(outputData)
        } catch (e: Exception) {
            // Exceptions from the referrer fetch or from saveReferral both lead here.
            Result.retry()
        } finally {
            referrerClient.endConnection()
        }
    }

    /**
     * Example: "utm=x&referralId=abc&referralName=Jo" has "referralId=" at index 6, so the id
     * starts at 17. "&referralName=" is at 20, so the id is "abc". The name starts at 34, so the
     * name is "Jo". Everything after "&referralName=" becomes the name, including any later
     * parameters.
     */
    private fun parseReferrer(referrerDetails: ReferrerDetails): Pair<String, String>? {
        val referralDataString = referrerDetails.installReferrer.trim()
        var referalrIdPrefixIndex: Int = referralDataString.indexOf("referralId=")
        val referralNamePrefixIndex: Int = referralDataString.indexOf("&referralName=")
        if (referalrIdPrefixIndex == -1 || referralNamePrefixIndex == -1) {
            return null
        }

        val referralIdStartIndex: Int = referalrIdPrefixIndex + "referralId=".length
        // If the name marker comes before the end of the id marker, the substring call would
        // throw, so null is returned instead.
        if (referralNamePrefixIndex < referralIdStartIndex) {
            return null
        }
        val referralNameStartIndex: Int = referralNamePrefixIndex + "&referralName=".length
        return Pair(
            referralDataString.substring(referralIdStartIndex, referralNamePrefixIndex),
            referralDataString.substring(referralNameStartIndex, referralDataString.length)
        )
    }
}
