/*
 * Holds one quote together with its ContentType and two display flags. Every field is final except
 * animate, which setAnimate can change after construction. equals, hashCode and toString all use
 * the four fields, in the manner of a Kotlin data class.
 */
package app.quotes.home;

import app.quotes.dao.Quote;
import app.quotes2.ContentType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class QuoteViewData {
   /**
    * animate is mutable and part of equals and hashCode. Changing it on an instance that is
    * already used as a hash key or held in a hash set can make that entry unfindable.
    */
   private boolean animate;
   private final ContentType contentType;
   private final Quote quote;
   private final boolean shouldMarkReadQuote;

   public QuoteViewData(Quote quote, ContentType contentType, boolean shouldMarkReadQuote, boolean animate) {
      super();
      this.quote = quote;
      this.contentType = contentType;
      this.shouldMarkReadQuote = shouldMarkReadQuote;
      this.animate = animate;
   }

   // Default-argument constructor: bit 8 of the mask means "animate" was omitted.
   public QuoteViewData(Quote quote, ContentType contentType, boolean shouldMarkReadQuote, boolean animate, int mask, DefaultConstructorMarker marker) {
      // With mask 8, animate becomes false whatever value is passed. With mask 0, the passed value
      // is kept. No other mask bit is checked.
      this(quote, contentType, shouldMarkReadQuote, (mask & 8) != 0 ? false : animate);
   }

   public final boolean getAnimate() {
      return this.animate;
   }

   public final ContentType getContentType() {
      return this.contentType;
   }

   public final Quote getQuote() {
      return this.quote;
   }

   public final boolean getShouldMarkReadQuote() {
      return this.shouldMarkReadQuote;
   }

   public final void setAnimate(boolean animate) {
      this.animate = animate;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof QuoteViewData)) {
         return false;
      }
      QuoteViewData that = (QuoteViewData) other;
      // areEqual accepts a null quote here. hashCode, however, calls quote.hashCode and
      // contentType.hashCode directly, so both must be non-null for hashing.
      if (!Intrinsics.areEqual(this.quote, that.quote)) {
         return false;
      }
      if (this.contentType != that.contentType) {
         return false;
      }
      if (this.shouldMarkReadQuote != that.shouldMarkReadQuote) {
         return false;
      }
      return this.animate == that.animate;
   }

   @Override
   public int hashCode() {
      // Uses the usual multiply-by-31 combine, and each boolean adds 1 or 0.
      int result = this.quote.hashCode() * 31 + this.contentType.hashCode();
      result = result * 31 + (this.shouldMarkReadQuote ? 1 : 0);
      return result * 31 + (this.animate ? 1 : 0);
   }

   public String toString() {
      return "QuoteViewData(quote=" + this.quote + ", contentType=" + this.contentType + ", shouldMarkReadQuote=" + this.shouldMarkReadQuote + ", animate=" + this.animate + ")";
   }


}
