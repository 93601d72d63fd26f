/*
 * Immutable value holding a photo's id and image string, both rejected at construction if null.
 */
package melrilio;

import kotlin.jvm.internal.Intrinsics;

public final class ZalveFenViewData {
    private final String id;
    private final String image;

    public ZalveFenViewData(String id, String image) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(image, "image");
        this.id = id;
        this.image = image;
    }

    public final String getId() { return id; }
    public final String getImage() { return image; }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The class is final, so instanceof admits only ZalveFenViewData objects, and equality
        // then depends on both fields matching.
        if (!(other instanceof ZalveFenViewData)) return false;
        var that = (ZalveFenViewData) other;
        if (!Intrinsics.areEqual(id, that.id)) return false;
        if (!Intrinsics.areEqual(image, that.image)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two field hashes as 31 * id hash + image hash, using the same two fields
        // that equals compares, so equal objects hash alike.
        int result = id.hashCode();
        result = 31 * result + image.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ZalveFenViewData(id=" + id + ", image=" + image + ")";
    }
}
