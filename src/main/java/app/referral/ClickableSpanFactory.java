/*
 * Turns a text into a SpannableString with one clickable, styled span per map entry, where each
 * key is a start index and its value the exclusive end index. Clicking a span passes the spanned
 * text to onSpanClick, if one was given.
 */
package app.referral;

import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class ClickableSpanFactory {
    public static final SpannableString createClickableSpans(
            CharSequence charSequence,
            Map<Integer, Integer> map,
            boolean underlineText,
            boolean fakeBoldText,
            Integer color,
            Function1<? super CharSequence, Unit> onSpanClick) {
        Intrinsics.checkNotNullParameter(charSequence, "source");
        Intrinsics.checkNotNullParameter(map, "spans");
        SpannableString spannableString = new SpannableString(charSequence);
        // Each entry gets its own span that captures that entry; for example {0=5} over "Hello
        // world" makes "Hello" clickable and reports "Hello" on click.
        for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
            int start = entry.getKey();
            int end = entry.getValue();
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    Intrinsics.checkNotNullParameter(textView, "textView");
                    if (onSpanClick != null) {
                        onSpanClick.invoke(charSequence.subSequence(entry.getKey(), entry.getValue()).toString());
                    }
                }

                @Override
                public void updateDrawState(TextPaint textPaint) {
                    Intrinsics.checkNotNullParameter(textPaint, "drawState");
                    // The default applies link colour and underline first; the arguments then set
                    // underline and bold, and the colour changes only when one is given.
                    super.updateDrawState(textPaint);
                    textPaint.setUnderlineText(underlineText);
                    textPaint.setFakeBoldText(fakeBoldText);
                    if (color != null) {
                        textPaint.setColor(color.intValue());
                    }
                }
            }, start, end, 33);
        }
        return spannableString;
    }
}
