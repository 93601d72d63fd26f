/*
 * Pairs an optional blurred background with the rows to show, and is posted by
 * TodayQuotesViewModel through quotesResult. The constructor rejects a null items list but accepts
 * a null bitmap, which the view model sends after a random-quote refresh or an animated load.
 * Equality and hashing cover both fields.
 */
package app.decoration;

import android.graphics.Bitmap;

import app.quotes.home.ListItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TodayQuotesViewData {
    private final Bitmap bluredBitmap;
    private final List<ListItem> items;

    public TodayQuotesViewData(Bitmap bitmap, List<ListItem> items2) {
        Intrinsics.checkNotNullParameter(items2, "items");
        this.bluredBitmap = bitmap;
        this.items = items2;
    }

    public final Bitmap getBluredBitmap() {
        return this.bluredBitmap;
    }

    public final List<ListItem> getItems() {
        return this.items;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TodayQuotesViewData)) {
            return false;
        }
        TodayQuotesViewData todayQuotesViewData = (TodayQuotesViewData) other;
        if (!Intrinsics.areEqual(this.bluredBitmap, todayQuotesViewData.bluredBitmap)) {
            return false;
        }
        return Intrinsics.areEqual(this.items, todayQuotesViewData.items);
    }

    public int hashCode() {
        Bitmap bitmap = this.bluredBitmap;
        // A null bitmap counts as 0, so the hash is 31 times the bitmap hash plus the items hash,
        // with int overflow wrapping.
        return ((bitmap == null ? 0 : bitmap.hashCode()) * 31) + this.items.hashCode();
    }

    public String toString() {
        return "TodayQuotesViewData(bluredBitmap=" + this.bluredBitmap + ", items=" + this.items + ')';
    }
}
