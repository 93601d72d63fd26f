package com.beltenex.quotes.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;

import beltenex.quotes.R;

/**
 * A plain list of string-array items with a close button. Taps go to the listener given to
 * newInstance.
 */
public class OptionsDialog extends DialogFragment {

    private static int itemsResId;
    private static DialogInterface.OnClickListener listener;

    /**
     * Both values are kept in static fields, so the most recent call decides what every instance
     * shows.
     */
    public static OptionsDialog newInstance(int resId,
                                            DialogInterface.OnClickListener listener) {
        itemsResId = resId;
        OptionsDialog.listener = listener;

        return new OptionsDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Prepare list of items to show on the dialog
        String[] items = getResources().getStringArray(itemsResId);


        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        // A null listener means close simply dismisses.
        alertDialogBuilder.setNeutralButton(R.string.close, null);
        alertDialogBuilder.setTitle(R.string.select);
        alertDialogBuilder.setItems(items, listener);

        return alertDialogBuilder.create();
    }

}
