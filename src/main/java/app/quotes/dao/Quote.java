/*
 * Carries one quote together with its author and category names, tags, related text and view data.
 * The fields fixed at construction define equality, hashing and the string form. pinnedAt,
 * favorite, lastSeen, viewed and count can change later through setters, and of these only viewed
 * takes part in equality and hashing. id has no field of its own and is read through lastSeen.
 */
package app.quotes.dao;

public final class Quote {

    private final long authorId;
    private final long categoryId;
    private final String body, authorName, categoryName, authorImage, tags, related;
    private final int orderIndex;
    private final long viewedAt;
    /**
     * Boxed, and set to 0L by the constructor rather than left null, so getPinnedAt returns 0
     * until setPinnedAt is called; only then can it become null.
     */
    private Long pinnedAt;
    private boolean favorite;
    private long lastSeen;
    /**
     * Mutable yet included in equals and hashCode, so calling setViewed changes the hash of a
     * quote already stored in a HashSet or used as a HashMap key.
     */
    private int viewed;
    /** How often the quote was marked favourite in a popular list; null outside such lists. */
    private Long count;

    public Quote(final long authorId,
                 final long categoryId,
                 final String body,
                 final String authorName,
                 final String categoryName,
                 final String authorImage,
                 final String tags,
                 final String related,
                 final int orderIndex,
                 final int viewed,
                 final long viewedAt) {
        this.authorId = authorId;
        this.categoryId = categoryId;
        this.body = body;
        this.authorName = authorName;
        this.categoryName = categoryName;
        this.authorImage = authorImage;
        this.tags = tags;
        this.related = related;
        this.orderIndex = orderIndex;
        this.viewed = viewed;
        this.viewedAt = viewedAt;
        this.pinnedAt = 0L;
    }

    public long getAuthorId() {
        return authorId;
    }

    public String getAuthorImage() {
        return authorImage;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getBody() {
        return body;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /** The row id (_id), which the DAO stores through setLastSeen. */
    public long getId() {
        return lastSeen;
    }

    public long getViewedAt() {
        return viewedAt;
    }

    public Long getCount() {
        return count;
    }

    public void setCount(final Long count) {
        this.count = count;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof Quote)) return false;

        final var quote = (Quote) other;

        if (authorId != quote.authorId) return false;
        if (categoryId != quote.categoryId) return false;
        // The String fields are compared by calling equals on this object's values, so body,
        // authorName, categoryName, authorImage, tags and related must be non-null. pinnedAt,
        // favorite, lastSeen and count are left out, so a pinned favourite equals its unpinned
        // copy.
        if (!body.equals(quote.body)) return false;
        if (!authorName.equals(quote.authorName)) return false;
        if (!categoryName.equals(quote.categoryName)) return false;
        if (!authorImage.equals(quote.authorImage)) return false;
        if (!tags.equals(quote.tags)) return false;
        if (!related.equals(quote.related)) return false;
        if (orderIndex != quote.orderIndex) return false;
        if (viewed != quote.viewed) return false;
        if (viewedAt != quote.viewedAt) return false;

        return true;
    }

    public long getLastSeen() {
        return lastSeen;
    }

    public void setLastSeen(final long lastSeen) {
        this.lastSeen = lastSeen;
    }

    public Long getPinnedAt() {
        return pinnedAt;
    }

    public void setPinnedAt(final Long pinnedAt) {
        this.pinnedAt = pinnedAt;
    }

    public String getRelated() {
        return related;
    }

    @Override
    public int hashCode() {
        // Folds the same eleven fields as equals through a multiply-by-31 chain, so equal quotes
        // hash alike; lastSeen, pinnedAt, favorite and count do not affect the result.
        return (((((((((31 * Long.hashCode(authorId) + Long.hashCode(categoryId)) * 31 + body.hashCode()) * 31 + authorName.hashCode()) * 31 + categoryName.hashCode()) * 31 + authorImage.hashCode()) * 31 + tags.hashCode()) * 31 + related.hashCode()) * 31 + orderIndex) * 31 + viewed) * 31 + Long.hashCode(viewedAt);
    }

    public String getTags() {
        return tags;
    }

    public int getViewed() {
        return viewed;
    }

    public void setViewed(final int viewed) {
        this.viewed = viewed;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(final boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public String toString() {
        return "Quote(authorId=" + authorId + ", categoryId=" + categoryId + ", body=" + body + ", authorName=" + authorName + ", categoryName=" + categoryName + ", authorImage=" + authorImage + ", tags=" + tags + ", related=" + related + ", orderIndex=" + orderIndex + ", viewed=" + viewed + ", viewedAt=" + viewedAt + ")";
    }
}
