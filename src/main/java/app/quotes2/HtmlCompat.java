/*
 * Forwards to the two-argument Html.fromHtml, which exists only from API level 24.
 */
package app.quotes2;

import android.text.Html;
import android.text.Spanned;

public final class HtmlCompat {
    public static Spanned fromHtml(String html, int flags) {
        return Html.fromHtml(html, flags);
    }
}
