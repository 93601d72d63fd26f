/*
 * An immutable snapshot of the today-quote state: load status, quote display data, quote type, day
 * part and whether the timeline button animates. equals, hashCode and toString cover all five
 * fields like a Kotlin data class. Only three of the fields have getters; status and type are
 * reachable only through those methods.
 */
package app.quotes.home;

import com.beltenex.quotes.repository.remote.model.TodayQuoteType;

import app.quotes2.Resource;
import app.referral.TimeHelper;

import kotlin.jvm.internal.Intrinsics;

public final class TodayQuoteData {
   private final boolean animateTimelineButton;
   private final TimeHelper.DayPart dayPart;
   /**
    * This may be null: equals uses areEqual for it and hashCode maps null to 0.
    */
   private final QuoteViewData quoteViewData;
   private final Resource.Status status;
   /**
    * This may be null, and hashCode maps null to 0.
    */
   private final TodayQuoteType type;

   public TodayQuoteData(Resource.Status status, QuoteViewData quoteViewData, TodayQuoteType type, TimeHelper.DayPart dayPart, boolean animateTimelineButton) {
      super();
      this.status = status;
      this.quoteViewData = quoteViewData;
      this.type = type;
      this.dayPart = dayPart;
      this.animateTimelineButton = animateTimelineButton;
   }

   public final boolean getAnimateTimelineButton() {
      return this.animateTimelineButton;
   }

   public final TimeHelper.DayPart getDayPart() {
      return this.dayPart;
   }

   public final QuoteViewData getQuoteViewData() {
      return this.quoteViewData;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof TodayQuoteData)) {
         return false;
      }
      TodayQuoteData that = (TodayQuoteData) other;
      if (this.status != that.status) {
         return false;
      }
      if (!Intrinsics.areEqual(this.quoteViewData, that.quoteViewData)) {
         return false;
      }
      if (this.type != that.type) {
         return false;
      }
      if (this.dayPart != that.dayPart) {
         return false;
      }
      return this.animateTimelineButton == that.animateTimelineButton;
   }

   @Override
   public int hashCode() {
      // status and dayPart are hashed without null checks, so both must be non-null.
      int result = this.status.hashCode() * 31;
      result = (result + (this.quoteViewData == null ? 0 : this.quoteViewData.hashCode())) * 31;
      // Continues the same multiply-by-31 chain. At the end, a true animateTimelineButton adds 1
      // and false adds 0.
      result = ((result + (this.type != null ? this.type.hashCode() : 0)) * 31 + this.dayPart.hashCode()) * 31;
      return result + (this.animateTimelineButton ? 1 : 0);
   }

   @Override
   public String toString() {
      return "TodayQuoteData(status=" + this.status + ", quoteViewData=" + this.quoteViewData + ", type=" + this.type + ", dayPart=" + this.dayPart
              + ", animateTimelineButton=" + this.animateTimelineButton + ")";
   }

}
