/*
 * Immutable value with an id, a thumbnail and an image string, a viewed flag, nullable Long counts
 * for likes, views and shares, and a nullable Boolean liked state. equals, hashCode and toString
 * each cover all eight fields, so two instances are equal only when every field matches. The
 * second constructor fills chosen parameters with defaults from a bit mask, then delegates to the
 * first. hashCode calls id.hashCode() and thumbnail.hashCode() directly, so those two fields must
 * be non-null for hashing, while the other object fields may be null.
 */
package app.quotes;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ZalveFen {
    private final String id;
    private final String image;
    /**
     * Nullable, unlike ZalveFenDto's primitive counts; null here means no value, not zero.
     */
    private final Long likedCount;
    private final Boolean isLiked;
    private final Long viewedCount;
    private final Long sharedCount;
    private final boolean viewed;
    private final String thumbnail;

    public final String getId() {
        return this.id;
    }

    public final String getImage() {
        return this.image;
    }

    public final Long getLikedCount() {
        return this.likedCount;
    }

    public final Long getSharedCount() {
        return this.sharedCount;
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }

    public final boolean isViewed() {
        return this.viewed;
    }

    public final Long getViewedCount() {
        return this.viewedCount;
    }

    /**
     * May be null, except when the mask constructor set bit 128, which gives Boolean.FALSE.
     */
    public final Boolean isLiked() {
        return this.isLiked;
    }

    public ZalveFen(String id, String thumbnail, boolean viewed, String image, Long sharedCount, Long viewedCount, Long likedCount, Boolean isLiked) {
        this.id = id;
        this.thumbnail = thumbnail;
        this.viewed = viewed;
        this.image = image;
        this.sharedCount = sharedCount;
        this.viewedCount = viewedCount;
        this.likedCount = likedCount;
        this.isLiked = isLiked;
    }

    // Parameters flagged in defaultsMask take their default values.
    public ZalveFen(String id, String thumbnail, boolean viewed, String image, Long sharedCount, Long viewedCount, Long likedCount, Boolean isLiked, int defaultsMask, DefaultConstructorMarker marker) {
        // Bits follow parameter order from bit 0 for id, so 8 is image, 16 sharedCount, 32
        // viewedCount, 64 likedCount and 128 isLiked. Bits 1, 2 and 4 are ignored, so id,
        // thumbnail and viewed have no defaults. Example: mask 144 (128 + 16) makes sharedCount
        // null and isLiked FALSE and passes the rest through.
        this(id, thumbnail, viewed, (defaultsMask & 8) != 0 ? null : image, (defaultsMask & 16) != 0 ? null : sharedCount,
                (defaultsMask & 32) != 0 ? null : viewedCount, (defaultsMask & 64) != 0 ? null : likedCount,
                (defaultsMask & 128) != 0 ? Boolean.FALSE : isLiked);
    }

    /**
     * Compares fields with null-safe Intrinsics.areEqual and stops at the first difference; a null
     * isLiked and Boolean.FALSE count as different.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ZalveFen)) {
            return false;
        } else {
            ZalveFen that = (ZalveFen)other;
            if (!Intrinsics.areEqual(this.id, that.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.thumbnail, that.thumbnail)) {
                return false;
            } else if (this.viewed != that.viewed) {
                return false;
            } else if (!Intrinsics.areEqual(this.image, that.image)) {
                return false;
            } else if (!Intrinsics.areEqual(this.sharedCount, that.sharedCount)) {
                return false;
            } else if (!Intrinsics.areEqual(this.viewedCount, that.viewedCount)) {
                return false;
            } else if (!Intrinsics.areEqual(this.likedCount, that.likedCount)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.isLiked, that.isLiked);
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same set as equals, multiplying by 31 between them, with int
        // overflow wrapping silently. Null fields add 0 and viewed adds 1 or 0.
        int result = (this.id.hashCode() * 31 + this.thumbnail.hashCode()) * 31;
        result = (result + (this.viewed ? 1 : 0)) * 31;
        result = (result + (this.image == null ? 0 : this.image.hashCode())) * 31;
        result = (result + (this.sharedCount == null ? 0 : this.sharedCount.hashCode())) * 31;
        result = (result + (this.viewedCount == null ? 0 : this.viewedCount.hashCode())) * 31;
        result = (result + (this.likedCount == null ? 0 : this.likedCount.hashCode())) * 31;
        return result + (this.isLiked != null ? this.isLiked.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Lists fields in constructor order (id, thumbnail, viewed, image, ...), not declaration
        // order.
        return "ZalveFen(id=" + this.id + ", thumbnail=" + this.thumbnail + ", viewed=" + this.viewed + ", image=" + this.image
                + ", sharedCount=" + this.sharedCount + ", viewedCount=" + this.viewedCount + ", likedCount=" + this.likedCount
                + ", isLiked=" + this.isLiked + ")";
    }
}
