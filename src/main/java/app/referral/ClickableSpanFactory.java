package app.referral;

import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cb.v_2;

import ob.l_2;

import pb.i_2;

import java.util.Map;

public final class ClickableSpanFactory {
    public static final SpannableString createClickableSpans(
            CharSequence charSequence,
            Map<Integer, Integer> map,
            boolean underlineText,
            boolean fakeBoldText,
            Integer color,
            l_2<? super CharSequence, v_2> onSpanClick) {
        i_2.g(charSequence, "source");
        i_2.g(map, "spans");
        SpannableString spannableString = new SpannableString(charSequence);
        for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
            int start = entry.getKey();
            int end = entry.getValue();
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    i_2.g(textView, "textView");
                    if (onSpanClick != null) {
                        onSpanClick.g(charSequence.subSequence(entry.getKey(), entry.getValue()).toString());
                    }
                }

                @Override
                public void updateDrawState(TextPaint textPaint) {
                    i_2.g(textPaint, "drawState");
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
