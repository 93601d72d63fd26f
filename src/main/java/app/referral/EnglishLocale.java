package app.referral;

import kotlin.jvm.internal.Intrinsics;

/**
 * Helper class for English locale. This class can be used when the English locale is needed in the
 * dependency injection framework.
 */
public final class EnglishLocale {
    public final boolean isEnglish() {
        // Both literals are equal, so this always returns true.
        return Intrinsics.areEqual("en", "en");
    }
}
