/*
 * A fixed set of quote categories, each carrying a numeric id plus drawable and color resource
 * ids. Lookup by id is a linear scan in the nested Companion. It is exposed statically as forId
 * and on the Companion as fromId and findById, and all three return null for an unknown id.
 */
package app.quotes.home;

import kotlin.jvm.internal.DefaultConstructorMarker;

import beltenex.quotes.R;

public enum QuoteCategory {
   FRIENDSHIP(1L, R.drawable.v4_ic_category_friendship, R.color.category_friendship),
   WISDOM(2L, R.drawable.v4_ic_category_wisdom, R.color.category_wisdom),
   LOVE(3L, R.drawable.v4_ic_category_love, R.color.category_love),
   SUCCESS(4L, R.drawable.v4_ic_category_success, R.color.category_success),
   /**
    * The ids are not contiguous: 5 is skipped, so fromId(5) returns null.
    */
   MOTIVATION(6L, R.drawable.v4_ic_category_motivation, R.color.category_motivation),
   FAITH(7L, R.drawable.v4_ic_category_faith, R.color.category_faith),
   TRUTH(8L, R.drawable.v4_ic_category_truth_peace, R.color.category_truth_peace),
   LEADERSHIP(9L, R.drawable.v4_ic_category_leadership, R.color.category_leadership),
   HUMOUR(10L, R.drawable.v4_ic_category_humour, R.color.category_humour),
   KNOWLEDGE(11L, R.drawable.v4_ic_category_knowledge, R.color.category_knowledge),
   WAR(12L, R.drawable.v4_ic_category_war, R.color.category_war),
   LIFE(13L, R.drawable.v4_ic_category_life, R.color.category_life),
   FEAR(14L, R.drawable.v4_ic_category_fear, R.color.category_fear),
   HAPPINESS(15L, R.drawable.v4_ic_category_happiness, R.color.category_happiness),
   FAILURE(16L, R.drawable.v4_ic_category_failure, R.color.category_failure),
   ART(17L, R.drawable.v4_ic_category_art, R.color.category_art),
   HUMANITY(18L, R.drawable.v4_ic_category_humanity, R.color.category_humanity);

   public static final QuoteCategory.Companion Companion = new QuoteCategory.Companion(null);
   /**
    * This is a color resource id, not an ARGB value.
    */
   private final int color;
   private final long id;
   /**
    * Drawable resource id.
    */
   private final int image;

   private QuoteCategory(long id, int image, int color) {
      this.id = id;
      this.image = image;
      this.color = color;
   }

   /** The category with the given id, or null if there is none. */
   public static QuoteCategory forId(long id) {
      return Companion.fromId(id);
   }

   public final int getColor() {
      return this.color;
   }

   public final long getId() {
      return this.id;
   }

   public final int getImage() {
      return this.image;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker defaultMarker) {
         this();
      }

      /** Returns the category with the given id, or null if there is none. */
      public final QuoteCategory fromId(long id) {
         // values() returns a fresh copy of the array on each call, so every lookup allocates an
         // array and scans up to 17 entries.
         QuoteCategory[] categories = QuoteCategory.values();
         int length = categories.length;
         for (int index = 0; index < length; index++) {
            QuoteCategory category = categories[index];
            // The ids are unique among the constants, so at most one can match. For example,
            // fromId(8L) returns TRUTH.
            if (category.getId() == id) {
               return category;
            }
         }
         // Reached for any id that is not listed, such as 0, 5 or 19, so callers must handle null.
         return null;
      }

      /**
       * Gives the same result as fromId.
       */
      public final QuoteCategory findById(long id) {
         return fromId(id);
      }
   }
}
