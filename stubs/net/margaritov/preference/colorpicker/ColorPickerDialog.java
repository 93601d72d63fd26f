/* Stand-in for net.margaritov.preference.colorpicker.ColorPickerDialog (colour picker library, not served):
 * a dialog with preset swatches, a hex field and a preview; OK reports the colour to the listener. */
package net.margaritov.preference.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Offers twelve preset swatches and a hex field only, unlike the library, which lets the user pick
 * any colour from a hue bar and a saturation and value square; OK sends the last swatch chosen or
 * the last valid typed colour to the listener, then closes.
 */
public class ColorPickerDialog extends Dialog {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    private static final int[] SWATCHES = {
            0xFFFFFFFF, 0xFF000000, 0xFF888888, 0xFFF44336, 0xFFE91E63, 0xFF9C27B0,
            0xFF3F51B5, 0xFF2196F3, 0xFF009688, 0xFF4CAF50, 0xFFFFEB3B, 0xFFFF9800};

    private OnColorChangedListener listener;
    private int color;
    private EditText hexView;
    private View previewView;

    public ColorPickerDialog(Context context, int initialColor) {
        super(context);
        this.color = initialColor;
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    public int getColor() {
        return color;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(size / 2, size / 2, size / 2, size / 2);

        LinearLayout row = null;
        for (int i = 0; i < SWATCHES.length; i++) {
            if (i % 6 == 0) {
                row = new LinearLayout(context);
                root.addView(row);
            }
            final int swatch = SWATCHES[i];
            View view = new View(context);
            view.setBackgroundColor(swatch);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(2, 2, 2, 2);
            view.setLayoutParams(lp);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setColor(swatch);
                }
            });
            row.addView(view);
        }

        LinearLayout bottom = new LinearLayout(context);
        previewView = new View(context);
        previewView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        bottom.addView(previewView);
        hexView = new EditText(context);
        hexView.setSingleLine(true);
        hexView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bottom.addView(hexView);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onColorChanged(color);
                }
                dismiss();
            }
        });
        bottom.addView(ok);
        root.addView(bottom);
        setContentView(root);

        setColor(color);
        hexView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    color = Color.parseColor(s.toString());
                    previewView.setBackgroundColor(color);
                } catch (IllegalArgumentException e) {
                    // not a colour yet; keep the last valid one
                }
            }
        });
    }

    private void setColor(int newColor) {
        color = newColor;
        previewView.setBackgroundColor(newColor);
        String hex = String.format("#%08X", newColor);
        if (!hex.contentEquals(hexView.getText())) {
            hexView.setText(hex);
        }
    }
}
