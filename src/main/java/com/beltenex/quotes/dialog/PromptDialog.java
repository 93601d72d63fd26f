/*
 * Builds a title-and-message AlertDialog with one or two buttons from resource ids. newInstance
 * resolves the title and message strings through the application context. configure then records
 * the button ids and listener in static fields and copies the title, message and button ids into
 * the arguments. onCreateDialog reloads the static fields from those arguments before building, so
 * a recreated dialog shows the same text, while the listener lives only in the static field.
 */
package com.beltenex.quotes.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;

import com.beltenex.quotes.BQApp;

public class PromptDialog extends DialogFragment {

    private static String title;
    private static String message;

    private static int positiveButtonId;
    private static int negativeButtonId;

    private static DialogInterface.OnClickListener listener;

    public static PromptDialog newInstance(int titleResId, int messageResId, int positiveResId, int negativeResId,
                                           DialogInterface.OnClickListener listener) {
        Context context = BQApp.Companion.getContext();
        // A zero resource id skips the lookup for that text.
        if (titleResId != 0)
            title = context.getString(titleResId);

        if (messageResId != 0)
            message = context.getString(messageResId);

        return configure(positiveResId, negativeResId, listener);
    }

    private static PromptDialog configure(int positiveResId, int negativeResId,
                                          DialogInterface.OnClickListener listener) {

        positiveButtonId = positiveResId;
        negativeButtonId = negativeResId;

        PromptDialog.listener = listener;

        PromptDialog dialog = new PromptDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putInt("positiveButtonId", positiveResId);
        args.putInt("negativeButtonId", negativeResId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The arguments win over the static fields whenever they exist, which is always the case
        // for instances made through newInstance.
        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title");
            message = args.getString("message");
            positiveButtonId = args.getInt("positiveButtonId");
            negativeButtonId = args.getInt("negativeButtonId");
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        // The positive button is always added, and a negative id of 0 means the dialog has a
        // single button.
        alertDialogBuilder.setPositiveButton(positiveButtonId, listener);

        if (negativeButtonId != 0)
            alertDialogBuilder.setNegativeButton(negativeButtonId, listener);

        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setTitle(title);

        return alertDialogBuilder.create();
    }
}
