/*
 * Immutable value type for a single quote, with equality, hashing and text output built from all
 * five fields. QuotesViewModel orders these by timestamp and wraps each one in a list item for
 * display.
 */
package app.cyrifen;

import kotlin.jvm.internal.Intrinsics;

public final class Quote {

    private final String id;
    private final String quote;
    private final String author;
    /**
     * May be null: the constructor checks only id, quote and author, and hashCode maps a null tags
     * value to 0.
     */
    private final String tags;
    /**
     * QuotesViewModel sorts quotes by this value, largest first.
     */
    private final long timestamp;

    public Quote(String id, String quote, String author, String tags, long timestamp) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(quote, "quote");
        Intrinsics.checkNotNullParameter(author, "author");
        this.id = id;
        this.quote = quote;
        this.author = author;
        this.tags = tags;
        this.timestamp = timestamp;
    }

    public final String getId() {
        return this.id;
    }

    public final String getQuote() {
        return this.quote;
    }

    public final String getAuthor() {
        return this.author;
    }

    public final String getTags() {
        return this.tags;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Two quotes are equal only when all five fields match; areEqual is null-safe, so two null
     * tags count as equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Quote)) {
            return false;
        }
        Quote otherQuote = (Quote)other;
        if (!Intrinsics.areEqual(this.id, otherQuote.id)) {
            return false;
        } else if (!Intrinsics.areEqual(this.quote, otherQuote.quote)) {
            return false;
        } else if (!Intrinsics.areEqual(this.author, otherQuote.author)) {
            return false;
        } else if (!Intrinsics.areEqual(this.tags, otherQuote.tags)) {
            return false;
        } else {
            return this.timestamp == otherQuote.timestamp;
        }
    }

    /**
     * Folds the same fields that equals compares with a multiplier of 31, so equal quotes hash
     * alike; int overflow simply wraps around.
     */
    public int hashCode() {
        int result = this.id.hashCode();
        result = result * 31 + this.quote.hashCode();
        result = result * 31 + this.author.hashCode();
        result = result * 31 + (this.tags != null ? this.tags.hashCode() : 0);
        result = result * 31 + Long.hashCode(this.timestamp);
        return result;
    }

    /**
     * The output starts with MyQuote, not the class name, which matters when searching logs.
     */
    public String toString() {
        return "MyQuote(id=" + this.id + ", quote=" + this.quote + ", author=" + this.author + ", tags=" + this.tags + ", timestamp=" + this.timestamp + ")";
    }
}
