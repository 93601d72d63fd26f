/*
 * Referral operations in the shape Kotlin suspend functions take when called from Java. Each
 * method takes a Continuation as its last parameter and returns Object rather than Unit.
 */
package app.quotes;

import com.beltenex.quotes.repository.model.ReferralData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ReferralService {
    Object saveReferral(ReferralData data, Continuation<? super Unit> continuation);

    Object sendReferral(String str, String str2, Continuation<? super Unit> continuation);

    Object sendReferralWithSource(String str, String str2, String str3, Continuation<? super Unit> continuation);
}
