/*
 * Schedules a three-step referral chain in WorkManager: registering the recipient, attaching the
 * signed-in user's ID, then reporting a subscription. Each step first looks up tagged work records
 * and is enqueued only when the step before it has a record and it has no record of its own. All
 * steps share one unique work name. Registration starts the chain with KEEP and later steps use
 * APPEND, so each runs after the work already in it. Referral values pass from one step's output
 * data into the next step's input data.
 */
package app.referral

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.await
import com.google.firebase.auth.FirebaseAuth
import com.beltenex.quotes.utils.work_manager.worker.RegisterReferralRecipientWorker
import com.beltenex.quotes.utils.work_manager.worker.UpdateReferralRecipientIDWorker
import com.beltenex.quotes.utils.work_manager.worker.UpdateReferralRecipientSubscriptionWorker

class ReferralManager(private val workManager: WorkManager, private val auth: FirebaseAuth) {

    // If no registration request exists yet, start the registration worker
    suspend fun registerReferralRecipient() {
        // Tag lookup returns finished work as well as pending work while WorkManager keeps those
        // records, so registration is enqueued at most once during that time.
        val registerWorkList = workManager.getWorkInfosByTag(REGISTER_REFERRAL_TAG).await()

        if (registerWorkList.isEmpty()) {
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

            val registerWorkRequest: OneTimeWorkRequest =
                OneTimeWorkRequestBuilder<RegisterReferralRecipientWorker>()
                    .addTag(REGISTER_REFERRAL_TAG)
                    .setConstraints(constraints)
                    .build()

            // KEEP leaves an unfinished chain with this name as it is rather than replacing it.
            workManager.beginUniqueWork(REFERRAL_WORK_SET, ExistingWorkPolicy.KEEP, registerWorkRequest)
                .enqueue()
        }
    }

    suspend fun updateReferralRecipientId() {
        val registerWorkList = workManager.getWorkInfosByTag(REGISTER_REFERRAL_TAG).await()
        val userIDWorkList = workManager.getWorkInfosByTag(REGISTER_REFERRAL_USER_ID_TAG).await()

        // Enqueues nothing if registration has never been queued, or if an ID update already
        // exists.
        if (registerWorkList.isNotEmpty() && userIDWorkList.isEmpty()) {
            // Output is read at enqueue time, and WorkInfo carries output only for work that has
            // succeeded; otherwise getString returns null.
            val referralId = registerWorkList.first().outputData.getString(REFERRAL_ID)
            val referralName = registerWorkList.first().outputData.getString(REFERRAL_NAME)

            // This is null when no user is signed in, and the null is stored in the input data
            // unchanged.
            val uid = auth.currentUser?.uid
            val data = Data.Builder()
                .putString(USER_ID, uid)
                .putString(REFERRAL_ID, referralId)
                .putString(REFERRAL_NAME, referralName)
                .build()

            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            val updateWorkRequest: OneTimeWorkRequest =
                OneTimeWorkRequestBuilder<UpdateReferralRecipientIDWorker>()
                    .addTag(REGISTER_REFERRAL_USER_ID_TAG)
                    .setConstraints(constraints)
                    .setInputData(data)
                    .build()

            // APPEND makes this request a child of the chain's current work. It starts only after
            // that work succeeds, and it fails or is cancelled along with it.
            workManager.beginUniqueWork(REFERRAL_WORK_SET, ExistingWorkPolicy.APPEND, updateWorkRequest)
                .enqueue()
        }
    }

    suspend fun updateReferralRecipientSubscription(
        subscriptionId: String,
        subscriptionDetails: String
    ) {
        val userIDWorkList = workManager.getWorkInfosByTag(REGISTER_REFERRAL_USER_ID_TAG).await()
        // The subscription ID is also the tag, so each distinct ID is enqueued once; for example,
        // two calls with "sub_1" enqueue one request.
        val subscriptionWorkList = workManager.getWorkInfosByTag(subscriptionId).await()

        if (userIDWorkList.isNotEmpty() && subscriptionWorkList.isEmpty()) {
            val referralId = userIDWorkList.last().outputData.getString(REFERRAL_ID)

            val data = Data.Builder()
                .putString(REFERRAL_ID, referralId)
                .putString(SUBSCRIPTION_ID, subscriptionId)
                .putString(SUBSCRIPTION_DETAILS, subscriptionDetails)
                .build()

            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            val updateWorkRequest: OneTimeWorkRequest =
                OneTimeWorkRequestBuilder<UpdateReferralRecipientSubscriptionWorker>()
                    .addTag(subscriptionId)
                    .setConstraints(constraints)
                    .setInputData(data)
                    .build()

            workManager.beginUniqueWork(REFERRAL_WORK_SET, ExistingWorkPolicy.APPEND, updateWorkRequest)
                .enqueue()
        }
    }

    companion object {
        private const val REGISTER_REFERRAL_TAG = "register_referral"
        private const val REGISTER_REFERRAL_USER_ID_TAG = "register_referral_user_id"
        private const val REFERRAL_WORK_SET = "referral_work_set"
        private const val REFERRAL_ID = "referral_id"
        private const val REFERRAL_NAME = "referral_name"
        private const val USER_ID = "user_id"
        private const val SUBSCRIPTION_ID = "subscription_id"
        private const val SUBSCRIPTION_DETAILS = "subscription_details"
    }
}
