/*
 * Immutable value holding a background drawable id, a daily key and a part of day, with equality
 * defined over all three fields.
 */
package app.referral;

import kotlin.jvm.internal.Intrinsics;

/**
 * Background image for Today Screen.
 */
public final class TodayBg {
    private final int resId; // The background drawable.
    private final String key; // The daily key.
    private final TimeHelper.DayPart dayPart; // The part of the day.

    public TodayBg(int resId, String key, TimeHelper.DayPart dayPart) {
        this.resId = resId;
        this.key = key;
        this.dayPart = dayPart;
    }

    public final TimeHelper.DayPart getDayPart() {
        return dayPart;
    }

    public final String getKey() {
        return key;
    }

    public final int getResId() {
        return resId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TodayBg)) {
            return false;
        }
        TodayBg todayBg = (TodayBg) obj;
        if (this.resId != todayBg.resId) {
            return false;
        }
        // Intrinsics.areEqual compares the keys null-safely, so two null keys count as equal here.
        if (!Intrinsics.areEqual(this.key, todayBg.key)) {
            return false;
        }
        return this.dayPart == todayBg.dayPart;
    }

    @Override
    public int hashCode() {
        // Combines the fields with a factor of 31; resId 1 with key "a" (hash 97) gives (31 + 97)
        // * 31 = 3968, plus the dayPart hash. A null key or dayPart throws NullPointerException.
        return (((this.resId * 31) + this.key.hashCode()) * 31) + this.dayPart.hashCode();
    }

    @Override
    public String toString() {
        return "TodayBg(resId=" + this.resId + ", key=" + this.key + ", dayPart=" + this.dayPart + ")";
    }
}
