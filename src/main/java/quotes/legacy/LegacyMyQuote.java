/*
 * Value holder for one legacy quote. Gson fills the private fields when it parses the legacy JSON,
 * since the class has no setters. Equality and hashing cover all four fields and treat null
 * strings as equal to each other.
 */
package quotes.legacy;

import kotlin.jvm.internal.Intrinsics;

/** A quote as stored in the legacy JSON data. */
public final class LegacyMyQuote {
  private String author;
  private String category;
  private String quote;
  private long created;

  public final String getAuthor() {
    return author;
  }

  public final String getCategory() {
    return category;
  }

  public final long getCreated() {
    return created;
  }

  public final String getQuote() {
    return quote;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof LegacyMyQuote)) {
      return false;
    }
    LegacyMyQuote other = (LegacyMyQuote) o;
    // Intrinsics.areEqual is null-safe, so two quotes whose author is null on both sides still
    // compare equal here.
    if (!Intrinsics.areEqual(author, other.author)) {
      return false;
    }
    if (!Intrinsics.areEqual(category, other.category)) {
      return false;
    }
    if (!Intrinsics.areEqual(quote, other.quote)) {
      return false;
    }
    return created == other.created;
  }

  @Override
  public int hashCode() {
    // Null strings hash as 0, and each step multiplies by 31. With all strings null and created 0,
    // the result is ((0*31+0)*31+0)*31 + 0 = 0.
    int result = (author == null ? 0 : author.hashCode()) * 31;
    result = (result + (category == null ? 0 : category.hashCode())) * 31;
    return (result + (quote != null ? quote.hashCode() : 0)) * 31 + Long.hashCode(created);
  }

  @Override
  public String toString() {
    return "LegacyMyQuote(author=" + author + ", category=" + category + ", quote=" + quote
        + ", created=" + created + ")";
  }
}
