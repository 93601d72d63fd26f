/*
 * Keeps referral records in a Firestore collection keyed by referral id. Each operation first
 * reads the document from the server, bypassing the local cache, and then acts on what that read
 * shows. saveReferral creates the document only when absent, sendReferral fills userId only when
 * unset, and sendReferralWithSource adds or replaces one entry of a subscriptions map. A missing
 * referral document makes both send operations do nothing.
 */
package app.quotes

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Source
import com.beltenex.quotes.repository.model.ReferralData
import kotlinx.coroutines.tasks.await

class ReferralRemoteDataStore(private val db: FirebaseFirestore) : ReferralService {
    override suspend fun sendReferral(referralId: String, userId: String) {
        val referralDoc = db.collection(FIRESTORE_COLLECTION_REFERRAL)
            .document(referralId)
            .get(Source.SERVER)
            .await()
        if (referralDoc.exists()) {
            // An existing userId is left as is; an absent field also reads as null, so it gets
            // filled.
            if (referralDoc[USER_ID_FIELD_NAME] == null) {
                referralDoc.reference.update(
                    USER_ID_FIELD_NAME,
                    userId
                ).await()
            }
        }
    }

    override suspend fun saveReferral(referralData: ReferralData) {
        // Save the referral if one doesn't exist
        val referralId = referralData.referralId
        val referralDoc = db.collection(FIRESTORE_COLLECTION_REFERRAL)
            .document(referralId)
            .get(Source.SERVER)
            .await()
        if (!referralDoc.exists()) {
            db.collection(FIRESTORE_COLLECTION_REFERRAL)
                .document(referralId)
                .set(referralData)
                .await()
        }
    }

    override suspend fun sendReferralWithSource(
        referralId: String,
        subscriptionName: String,
        referralSource: String
    ) {
        val referralDoc = db.collection(FIRESTORE_COLLECTION_REFERRAL)
            .document(referralId)
            .get(Source.SERVER)
            .await()
        if (referralDoc.exists()) {
            // The transaction re-reads the document so the merge uses current data, and Firestore
            // retries it if the document changes meanwhile.
            db.runTransaction { transaction ->
                val current = transaction.get(referralDoc.reference)
                // A missing or non-map field starts an empty map, e.g. {basic=a} plus name pro and
                // source b gives {basic=a, pro=b}.
                val subscriptions =
                    (current[FIELD_SUBSCRIPTIONS] as? Map<String, String?>)?.toMutableMap()
                        ?: mutableMapOf()
                subscriptions[subscriptionName] = referralSource
                transaction.update(
                    referralDoc.reference,
                    FIELD_SUBSCRIPTIONS,
                    subscriptions
                )
            }.await()
        }
    }

    companion object {
        const val FIRESTORE_COLLECTION_REFERRAL = "referrals"
        private const val USER_ID_FIELD_NAME = "userId"
        private const val FIELD_SUBSCRIPTIONS = "subscriptions"
    }
}
