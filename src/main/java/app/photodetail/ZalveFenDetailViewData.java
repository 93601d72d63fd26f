/*
 * Immutable snapshot of one quote for the detail screen, built by the view model's toViewData from
 * a ZalveFen plus the signed-in flag. equals, hashCode and toString cover all seven fields, so two
 * snapshots with the same strings, counts and flags compare equal.
 */
package app.photodetail;

import kotlin.jvm.internal.Intrinsics;

public final class ZalveFenDetailViewData {

    private final String id;

    private final String image;

    private final long sharedCount;

    private final long viewedCount;

    private final long likedCount;

    private final boolean isUserSignedIn;

    private final boolean isLiked;

    public ZalveFenDetailViewData(final String id, final String image, final long sharedCount,
            final long viewedCount, final long likedCount, final boolean isUserSignedIn,
            final boolean isLiked) {
        // A null id or image throws here; when this runs inside the Rx map step, the Single fails
        // and the screen gets an error resource.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(image, "image");
        this.id = id;
        this.image = image;
        this.sharedCount = sharedCount;
        this.viewedCount = viewedCount;
        this.likedCount = likedCount;
        this.isUserSignedIn = isUserSignedIn;
        this.isLiked = isLiked;
    }

    /**
     * Only image, likedCount and isLiked have getters; id, the other counts and the signed-in flag
     * are visible only through equals, hashCode and toString.
     */
    public final String getImage() {
        return this.image;
    }

    public final long getLikedCount() {
        return this.likedCount;
    }

    public final boolean isLiked() {
        return this.isLiked;
    }

    /**
     * Checks fields in declaration order and returns at the first difference; strings are compared
     * by value through areEqual, numbers and flags with ==.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof ZalveFenDetailViewData)) {
                return false;
            } else {
                ZalveFenDetailViewData that = (ZalveFenDetailViewData) other;
                if (!Intrinsics.areEqual(this.id, that.id)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.image, that.image)) {
                    return false;
                } else if (this.sharedCount != that.sharedCount) {
                    return false;
                } else if (this.viewedCount != that.viewedCount) {
                    return false;
                } else if (this.likedCount != that.likedCount) {
                    return false;
                } else if (this.isUserSignedIn != that.isUserSignedIn) {
                    return false;
                } else {
                    return this.isLiked == that.isLiked;
                }
            }
        }
    }

    public int hashCode() {
        // Folds each field as result * 31 + fieldHash, and int overflow wraps. Long.hashCode(v) is
        // v ^ (v >>> 32), so a small count hashes to itself: likedCount 5 contributes 5.
        int result = ((((this.id.hashCode() * 31 + this.image.hashCode()) * 31 + Long.hashCode(this.sharedCount))
                * 31 + Long.hashCode(this.viewedCount)) * 31 + Long.hashCode(this.likedCount)) * 31;
        int signedIn = this.isUserSignedIn ? 1 : 0;
        result = (result + signedIn) * 31;
        // isLiked is added last without a further multiply, so two snapshots that differ only in
        // isLiked have hashes exactly 1 apart; a difference only in isUserSignedIn gives 31.
        int liked = this.isLiked ? 1 : 0;
        return result + liked;
    }

    public String toString() {
        return "ZalveFenDetailViewData(id=" + this.id + ", image=" + this.image + ", sharedCount="
                + this.sharedCount + ", viewedCount=" + this.viewedCount + ", likedCount="
                + this.likedCount + ", isUserSignedIn=" + this.isUserSignedIn + ", isLiked="
                + this.isLiked + ')';
    }
}
