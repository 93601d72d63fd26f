/*
 * Immutable value holding the outcome of splash preparation. It records whether preparation
 * succeeded, the quote ids taken from the launch intent, an error flag and code, whether to show
 * onboarding, and whether to treat the user as new. equals, hashCode and toString cover all six
 * fields, so two instances with the same values compare equal and hash alike.
 */
package app.splash;

import java.util.List;
import java.util.Objects;

public final class SplashViewData {
    private final boolean success;
    /**
     * May be null; equals handles that through Objects.equals and hashCode through an explicit
     * null check.
     */
    private final List<Long> quoteIds;
    private final boolean isError;
    /**
     * Null when there is no error; the one construction in SplashViewModel passes null here with
     * isError false.
     */
    private final Integer errorCode;
    private final boolean showOnboarding;
    private final boolean isNewUser;

    public SplashViewData(boolean success, List<Long> quoteIds, boolean isError, Integer errorCode,
            boolean showOnboarding, boolean isNewUser) {
        this.success = success;
        this.quoteIds = quoteIds;
        this.isError = isError;
        this.errorCode = errorCode;
        this.showOnboarding = showOnboarding;
        this.isNewUser = isNewUser;
    }

    public final Integer getErrorCode() {
        return errorCode;
    }

    public final List<Long> getQuoteIds() {
        return quoteIds;
    }

    public final boolean getShowOnboarding() {
        return showOnboarding;
    }

    public final boolean isSuccess() {
        return success;
    }

    public final boolean isError() {
        return isError;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SplashViewData)) {
            return false;
        }
        SplashViewData data = (SplashViewData) other;
        if (success != data.success) {
            return false;
        }
        if (!Objects.equals(quoteIds, data.quoteIds)) {
            return false;
        }
        if (isError != data.isError) {
            return false;
        }
        if (!Objects.equals(errorCode, data.errorCode)) {
            return false;
        }
        if (showOnboarding != data.showOnboarding) {
            return false;
        }
        return isNewUser == data.isNewUser;
    }

    public final boolean isNewUser() {
        return isNewUser;
    }

    @Override
    public int hashCode() {
        // Each field is folded in with a multiplier of 31. For example, success true with every
        // other field null or false gives 31, 961, 29791, 923521 and then 28629151, and adding
        // isNewUser's 0 leaves 28629151. Overflow simply wraps.
        int result = (success ? 1 : 0) * 31;
        result = (result + (quoteIds == null ? 0 : quoteIds.hashCode())) * 31;
        result = (result + (isError ? 1 : 0)) * 31;
        result = (result + (errorCode != null ? errorCode.hashCode() : 0)) * 31;
        result = (result + (showOnboarding ? 1 : 0)) * 31;
        return result + (isNewUser ? 1 : 0);
    }

    @Override
    public String toString() {
        return "SplashViewData(success=" + success + ", quoteIds=" + quoteIds + ", isError=" + isError
                + ", errorCode=" + errorCode + ", showOnboarding=" + showOnboarding + ", isNewUser=" + isNewUser + ")";
    }
}
