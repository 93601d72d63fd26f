/* Stand-in for com.mbh.timelyview.TimelyTimeView (not served): shows a time as HH:mm:ss text, without the digit-morph animation. */
package com.mbh.timelyview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimelyTimeView extends TextView {
    private final SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.US);
    private float strokeWidth = 1f;
    private int separatorsTextSize;

    public TimelyTimeView(Context context) {
        this(context, null);
    }

    public TimelyTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The time is read as a duration from the epoch, so a countdown in ms shows its h:m:s.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        setGravity(Gravity.CENTER);
    }

    public void setTime(long millis) {
        setText(format.format(new Date(millis)));
    }

    public void setStrokeWidth(float width) {
        this.strokeWidth = width;
    }

    public void setSeperatorsTextSize(int size) {
        this.separatorsTextSize = size;
    }
}
