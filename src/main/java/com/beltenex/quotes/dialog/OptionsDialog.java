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
     * The listener is kept in a static field, so the most recent call decides which listener every
     * instance uses. The resource id is also kept in the fragment arguments.
     */
    public static OptionsDialog newInstance(int resId,
                                            DialogInterface.OnClickListener listener) {
        itemsResId = resId;
        OptionsDialog.listener = listener;

        OptionsDialog dialog = new OptionsDialog();
        Bundle args = new Bundle();
        args.putInt("itemsResId", resId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Prepare list of items to show on the dialog
        Bundle args = getArguments();
        int resId = args != null ? args.getInt("itemsResId", itemsResId) : itemsResId;
        String[] items = getResources().getStringArray(resId);


        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        // A null listener means close simply dismisses.
        alertDialogBuilder.setNeutralButton(R.string.close, null);
        alertDialogBuilder.setTitle(R.string.select);
        alertDialogBuilder.setItems(items, listener);

        return alertDialogBuilder.create();
    }

}
