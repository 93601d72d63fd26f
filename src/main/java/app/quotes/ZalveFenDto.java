/*
 * Immutable value with id, image and thumbnail strings and three primitive long counts for shares,
 * views and likes. Unlike ZalveFen, it has no viewed or liked state, and its counts can never be
 * null. equals, hashCode and toString each cover all six fields. hashCode needs id, image and
 * thumbnail to be non-null.
 */
package app.quotes;

import kotlin.jvm.internal.Intrinsics;

public final class ZalveFenDto {
    private final String id;
    private final String image;
    /**
     * Primitive long, so a missing count cannot be told apart from an explicit 0.
     */
    private final long likedCount;
    private final long sharedCount;
    private final String thumbnail;
    private final long viewedCount;

    public final String getId() {
        return this.id;
    }

    public final String getImage() {
        return this.image;
    }

    public final long getLikedCount() {
        return this.likedCount;
    }

    public final long getSharedCount() {
        return this.sharedCount;
    }

    public final String getThumbnail() {
        return this.thumbnail;
    }

    public final long getViewedCount() {
        return this.viewedCount;
    }

    /**
     * image comes before thumbnail here, the reverse of ZalveFen; both are Strings, so mixing
     * them up still compiles.
     */
    public ZalveFenDto(String id, String image, String thumbnail, long sharedCount, long viewedCount, long likedCount) {
        this.id = id;
        this.image = image;
        this.thumbnail = thumbnail;
        this.sharedCount = sharedCount;
        this.viewedCount = viewedCount;
        this.likedCount = likedCount;
    }

    /**
     * Strings are compared null-safely and counts by value with !=, stopping at the first
     * differing field.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ZalveFenDto)) {
            return false;
        } else {
            ZalveFenDto that = (ZalveFenDto)other;
            if (!Intrinsics.areEqual(this.id, that.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.image, that.image)) {
                return false;
            } else if (!Intrinsics.areEqual(this.thumbnail, that.thumbnail)) {
                return false;
            } else if (this.sharedCount != that.sharedCount) {
                return false;
            } else if (this.viewedCount != that.viewedCount) {
                return false;
            } else {
                return this.likedCount == that.likedCount;
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds id, image, thumbnail, sharedCount, viewedCount and likedCount in that order with
        // multiplier 31, matching the fields equals checks. Long.hashCode(v) is (int)(v ^ (v >>>
        // 32)), so a count of 5 contributes 5, and a count above 2^32 mixes its high and low
        // halves.
        return ((((this.id.hashCode() * 31 + this.image.hashCode()) * 31 + this.thumbnail.hashCode()) * 31
                + Long.hashCode(this.sharedCount)) * 31 + Long.hashCode(this.viewedCount)) * 31 + Long.hashCode(this.likedCount);
    }

    @Override
    public String toString() {
        // Fields print in declaration order of the constructor, image before thumbnail.
        return "ZalveFenDto(id=" + this.id + ", image=" + this.image + ", thumbnail=" + this.thumbnail + ", sharedCount="
                + this.sharedCount + ", viewedCount=" + this.viewedCount + ", likedCount=" + this.likedCount + ")";
    }
}
