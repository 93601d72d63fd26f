/*
 * Immutable value object holding one quote, its author, an optional author bitmap, a favourite
 * flag and three class references: two activity classes and one AppWidgetProvider class. The
 * constructor rejects null for the quote body, the author name and all three classes, but accepts
 * a null authorImg. equals and hashCode both cover all nine fields in declaration order, so two
 * items are equal only when every field matches. Equal items therefore hash alike.
 */
package app.widget;

import android.appwidget.AppWidgetProvider;
import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;


public final class ContentItem {

    private final long quoteId;
    private final String quoteBody;
    private final long authorId;
    private final String authorName;
    /**
     * authorImg is the only reference field the constructor does not null-check, which is why
     * equals and hashCode handle it with null-safe calls.
     */
    private final Bitmap authorImg;
    private final boolean isFavourite;
    private final Class<? extends AppCompatActivity> quoteActivityClass;
    private final Class<? extends AppCompatActivity> authorActivityClass;
    private final Class<? extends AppWidgetProvider> serviceClass;

    public ContentItem(
        long quoteId,
        String quoteBody,
        long authorId,
        String authorName,
        Bitmap authorImg,
        boolean isFavourite,
        Class<? extends AppCompatActivity> quoteActivityClass,
        Class<? extends AppCompatActivity> authorActivityClass,
        Class<? extends AppWidgetProvider> serviceClass
    ) {

        // Each check throws, naming the parameter, before any field is assigned, so a null
        // argument for these five never produces an instance.
        Intrinsics.checkNotNullParameter(quoteBody, "quoteBody");
        Intrinsics.checkNotNullParameter(authorName, "authorName");
        Intrinsics.checkNotNullParameter(quoteActivityClass, "quoteActivityClass");
        Intrinsics.checkNotNullParameter(authorActivityClass, "authorActivityClass");
        Intrinsics.checkNotNullParameter(serviceClass, "serviceClass");

        this.quoteId = quoteId;
        this.quoteBody = quoteBody;
        this.authorId = authorId;
        this.authorName = authorName;
        this.authorImg = authorImg;
        this.isFavourite = isFavourite;
        this.quoteActivityClass = quoteActivityClass;
        this.authorActivityClass = authorActivityClass;
        this.serviceClass = serviceClass;
    }

    public final Class<? extends AppCompatActivity> getAuthorActivityClass() {
        return authorActivityClass;
    }

    public final long getAuthorId() {
        return authorId;
    }

    public final Bitmap getAuthorImg() {
        return authorImg;
    }

    public final String getAuthorName() {
        return authorName;
    }

    public final Class<? extends AppCompatActivity> getQuoteActivityClass() {
        return quoteActivityClass;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) return true;

        if (!(obj instanceof ContentItem)) return false;

        ContentItem contentItem = (ContentItem) obj;

        // Primitives are compared with != and references with Intrinsics.areEqual, which treats
        // two nulls as equal and matters here only for authorImg.
        if (quoteId != contentItem.quoteId) return false;

        if (!Intrinsics.areEqual(quoteBody, contentItem.quoteBody)) return false;

        if (authorId != contentItem.authorId) return false;

        if (!Intrinsics.areEqual(authorName, contentItem.authorName)) return false;

        if (!Intrinsics.areEqual(authorImg, contentItem.authorImg)) return false;

        if (isFavourite != contentItem.isFavourite) return false;

        if (!Intrinsics.areEqual(quoteActivityClass, contentItem.quoteActivityClass)) return false;

        if (!Intrinsics.areEqual(authorActivityClass, contentItem.authorActivityClass)) return false;

        if (!Intrinsics.areEqual(serviceClass, contentItem.serviceClass)) return false;

        return true;
    }

    public final String getQuoteBody() {
        return quoteBody;
    }

    public final long getQuoteId() {
        return quoteId;
    }

    public final Class<? extends AppWidgetProvider> getServiceClass() {
        return serviceClass;
    }

    @Override
    public int hashCode() {

        // Each step multiplies by 31 and adds the next field's hash. For example, quoteId 1 gives
        // Long.hashCode 1, then quoteBody "a" (hash 97) makes 1 * 31 + 97 = 128 before authorId is
        // mixed in.
        int result = Long.hashCode(quoteId);

        // quoteBody.hashCode is called without a null guard; the constructor check guarantees it
        // is non-null, as it does for authorName and the three classes below.
        result = result * 31 + quoteBody.hashCode();

        result = result * 31 + Long.hashCode(authorId);

        result = result * 31 + authorName.hashCode();

        // Objects.hashCode yields 0 for a missing bitmap instead of throwing.
        result = result * 31 + (Objects.hashCode(authorImg));

        // The favourite flag contributes 1 when set and 0 otherwise.
        int tmp = isFavourite ? 1 : 0;

        result = result * 31 + tmp;

        result = result * 31 + quoteActivityClass.hashCode();

        result = result * 31 + authorActivityClass.hashCode();

        result = result * 31 + serviceClass.hashCode();

        return result;
    }

    @Override
    public String toString() {
        // Every field is printed, including the bitmap through its own toString.
        return "ContentItem(quoteId=" + quoteId + ", quoteBody=" + quoteBody + ", authorId=" + authorId + ", authorName=" + authorName + ", authorImg=" + authorImg + ", isFavourite=" + isFavourite + ", quoteActivityClass=" + quoteActivityClass + ", authorActivityClass=" + authorActivityClass + ", serviceClass=" + serviceClass + ")";
    }
}
