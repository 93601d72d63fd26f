/*
 * Lets a user report a mistake in a quote. newInstance puts the quote text and id in the
 * arguments, and onCreateDialog shows the text and pre-fills the email from preferences. onStart
 * replaces the Send button's click handling so that an empty email or message only shows a toast
 * and keeps the dialog open. Otherwise an AsyncTask shows a progress dialog, sends the report on a
 * background thread and dismisses the fragment on success.
 */
package com.beltenex.quotes.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.beltenex.lib.view.RobotoTextView;
import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.api.ReportSender;
import com.beltenex.quotes.model.Quote;
import com.beltenex.quotes.utils.Prefs;

import beltenex.quotes.R;

public class ReportQuoteMistakeDialog extends DialogFragment implements DialogInterface.OnClickListener {

    /**
     * The quote's text and id go into the arguments, so a dialog the system recreates still has
     * them.
     */
    public static ReportQuoteMistakeDialog newInstance(Quote q) {

        ReportQuoteMistakeDialog fragment = new ReportQuoteMistakeDialog();
        Bundle args = new Bundle();
        args.putString("quote_text", q.getText());
        // The id is stored as a string, the form in which doInBackground passes it to
        // ReportSender.sendReport.
        args.putString("quote_id", String.valueOf(q.getId()));
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater inflater = LayoutInflater.from(getActivity());

        View layout = inflater.inflate(R.layout.dialog_report_mistake, null, false);

        ((RobotoTextView) layout.findViewById(R.id.report_mistake_quote)).setText(getArguments().getString("quote_text"));

        // A saved address under user_email_address prefills the field, and an empty value leaves
        // it blank.
        String email = Prefs.getString("user_email_address", null);
        if (!TextUtils.isEmpty(email))
            ((EditText) layout.findViewById(R.id.report_mistake_email)).setText(email);

        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setView(layout);
        alert.setNegativeButton(R.string.cancel, this);
        alert.setPositiveButton(R.string.send, this);

        return alert.create();
    }

    @Override
    public void onStart() {
        // The AlertDialog's buttons exist only after it is shown, which has happened once
        // super.onStart returns, so getButton has to come after it.
        super.onStart();

        //Customize onClick :  Submit button
        final AlertDialog dialog = (AlertDialog) getDialog();
        if (dialog != null) {
            Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            // Setting the listener on the button itself bypasses AlertDialog's auto-dismiss, so
            // the dialog stays open until a send succeeds.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String email = ((EditText) dialog.findViewById(R.id.report_mistake_email)).getText().toString();
                    String msg = ((EditText) dialog.findViewById(R.id.report_mistake_msg)).getText().toString();

                    if (TextUtils.isEmpty(email) || TextUtils.isEmpty(msg)) {
                        BQApp.showToast(R.string.report_problem_complete_msg, Toast.LENGTH_LONG);
                        return;
                    }


                    new SendReportTask().execute(email, msg);
                }
            });
        }
    }

    /**
     * This is empty because Send is handled in onStart and Cancel needs nothing beyond the default
     * dismiss.
     */
    @Override
    public void onClick(DialogInterface dialog, int id) {
    }

    class SendReportTask extends AsyncTask<String, Void, Boolean> {

        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {

            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getString(R.string.report_sending));
            progressDialog.show();
        }

        protected Boolean doInBackground(String... params) {

            String email = params[0];
            String msg = params[1];

            // This runs off the UI thread, and the quote id is read back from the arguments set in
            // newInstance.
            return ReportSender.sendReport(getArguments().getString("quote_id"), email, msg);
        }

        protected void onPostExecute(Boolean result) {

            showResult(result);
        }

        protected void showResult(Boolean result) {

            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();

            // isAdded guards against dismissing a fragment that was detached while the report was
            // sending. A failure keeps the dialog open so the user can retry.
            if (result) {
                BQApp.showToast(R.string.report_problem_sent_msg, Toast.LENGTH_SHORT);

                if (isAdded())
                    dismiss();

            } else BQApp.showToast(R.string.report_problem_sending_error, Toast.LENGTH_SHORT);
        }
    }
}
