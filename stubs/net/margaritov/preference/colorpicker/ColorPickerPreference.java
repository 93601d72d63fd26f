/* Stand-in for net.margaritov.preference.colorpicker.ColorPickerPreference (colour picker library, not served),
 * on androidx.preference: stores the colour as an int and edits it with ColorPickerDialog. */
package net.margaritov.preference.colorpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.preference.Preference;

public class ColorPickerPreference extends Preference {

    private int value = Color.BLACK;

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The default is written as "#AARRGGBB"/"#RRGGBB" or as a colour resource or integer. */
    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        String text = a.getString(index);
        if (text != null && text.startsWith("#")) {
            return Color.parseColor(text);
        }
        return a.getInt(index, Color.BLACK);
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        value = getPersistedInt(defaultValue instanceof Integer ? (Integer) defaultValue : value);
    }

    public int getValue() {
        return value;
    }

    @Override
    protected void onClick() {
        ColorPickerDialog dialog = new ColorPickerDialog(getContext(), value);
        dialog.setOnColorChangedListener(new ColorPickerDialog.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                if (callChangeListener(color)) {
                    value = color;
                    persistInt(color);
                    notifyChanged();
                }
            }
        });
        dialog.show();
    }
}
