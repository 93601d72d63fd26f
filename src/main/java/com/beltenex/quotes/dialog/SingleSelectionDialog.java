package com.beltenex.quotes.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;

import beltenex.quotes.R;

/**
 * A single-choice list with one item checked in advance. The selected index is reported to the
 * listener.
 */
public class SingleSelectionDialog extends DialogFragment {

    public static final String TAG = SingleSelectionDialog.class.getName();
    private static int itemsResId;
    private DialogInterface.OnClickListener listener;
    private static int selectedIndex;

    /**
     * An index of -1 leaves no item checked. The resource and index are static, so the latest call
     * wins, and are also kept in the fragment arguments; the listener belongs to this instance and
     * is not kept when the dialog is recreated.
     */
    public static SingleSelectionDialog newInstance(int resId, int index,
                                                    DialogInterface.OnClickListener listener) {
        SingleSelectionDialog.itemsResId = resId;
        SingleSelectionDialog.selectedIndex = index;
        SingleSelectionDialog dialog = new SingleSelectionDialog();
        dialog.listener = listener;
        Bundle args = new Bundle();
        args.putInt("itemsResId", resId);
        args.putInt("selectedIndex", index);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Bundle args = getArguments();
        if (args != null) {
            itemsResId = args.getInt("itemsResId");
            selectedIndex = args.getInt("selectedIndex");
        }

        // Prepare list of items to show on the dialog
        String[] items = getResources().getStringArray(itemsResId);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        // The listener fires on every tap, and the dialog does not close on its own; close
        // dismisses it.
        alertDialogBuilder.setSingleChoiceItems(items, selectedIndex, listener);
        alertDialogBuilder.setNeutralButton(R.string.close, null);
        alertDialogBuilder.setTitle(R.string.select);
        return alertDialogBuilder.create();
    }
}
