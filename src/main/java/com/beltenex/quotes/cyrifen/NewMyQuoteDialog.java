/*
 * Builds a dialog for adding or editing a personal quote. onCreateDialog inflates a form and fills
 * it either from the quote being edited or from values saved in preferences. It also attaches
 * autocomplete suggestions for author and category and wires the two clear buttons. onStart then
 * replaces the positive button's handler with SaveClickListener, which receives this fragment and
 * the dialog. newInstance passes its arguments to the dialog through static fields, so it must run
 * before the dialog is built, and a later call replaces the values seen by any instance still
 * open.
 */
package com.beltenex.quotes.cyrifen;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;

import com.beltenex.lib.utils.DeviceConfig;
import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.utils.Prefs;

import java.util.ArrayList;

import beltenex.quotes.R;

public class NewMyQuoteDialog extends DialogFragment implements DialogInterface.OnClickListener {
    static DialogInterface.OnClickListener clickListener;
    /**
     * A null value means a new quote is being added; a non-null value prefills the form from this
     * quote.
     */
    static MyQuote editingQuote;

    public static NewMyQuoteDialog newInstance(DialogInterface.OnClickListener onClickListener, MyQuote quote) {
        clickListener = onClickListener;
        editingQuote = quote;
        return new NewMyQuoteDialog();
    }

    /**
     * Suggestion lists for the two autocomplete fields, filled in onCreateDialog with the app's
     * names followed by the names from the data source.
     */
    ArrayList<String> authorNames;
    ArrayList<String> categoryNames;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater factory = LayoutInflater.from(getActivity());
        View textInputLayout = factory.inflate(R.layout.dialog_new_myquote, null, false);
        String author = null;
        String category = null;
        String body = null;

        // Editing hides the submit checkbox and email field with GONE, which takes them out of the
        // layout so they leave no empty space.
        if (editingQuote != null) {
            body = editingQuote.getText();
            author = editingQuote.getAuthor();
            category = editingQuote.getCategory();
            textInputLayout.findViewById(R.id.new_quote_submit_cbx).setVisibility(View.GONE);
            textInputLayout.findViewById(R.id.new_quote_email).setVisibility(View.GONE);
        } else {
            // A new quote restores the author and category last stored under these preference
            // keys, with empty text when nothing was stored.
            author = Prefs.getString("field_author", "");
            category = Prefs.getString("field_category", "");
            CheckBox cbx = (CheckBox) textInputLayout.findViewById(R.id.new_quote_submit_cbx);
            // The listener is attached before setChecked, so restoring a checked state fires it
            // and the dependent layout matches the box from the start.
            cbx.setOnCheckedChangeListener(new SubmitCheckedChangeListener(this, textInputLayout));
            cbx.setChecked(Prefs.getBoolean("field_is_submit_checked"));
            EditText email = (EditText) textInputLayout.findViewById(R.id.new_quote_email);
            email.setText(Prefs.getString("user_email_address", ""));
            body = "";
        }

        QuotesDataSource db = QuotesDataSource.getInstance();

        AutoCompleteTextView authorView = (AutoCompleteTextView) textInputLayout.findViewById(R.id.new_quote_author);
        authorView.setText(author);
        authorNames = BQApp.getInstance().getAuthorNames();
        // App names come first and database names follow; duplicates are not removed, so a name
        // found in both sources appears twice in the dropdown.
        authorNames.addAll(db.getAuthors());
        authorView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.view_simple_dropdown_list_item, authorNames));

        AutoCompleteTextView categoryView = (AutoCompleteTextView) textInputLayout.findViewById(R.id.new_quote_category);
        categoryView.setText(category);
        categoryNames = BQApp.getInstance().getCategoryNames();
        categoryNames.addAll(db.getCategories());
        categoryView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.view_simple_dropdown_list_item, categoryNames));

        ((EditText) textInputLayout.findViewById(R.id.new_quote_body)).setText(body);

        boolean isNightly = Prefs.getBoolean("user_selected_theme");

        // Before Honeycomb the fields get orange text and the theme flag is forced false, so the
        // non-nightly clear icon is used there whatever the preference says.
        if (!DeviceConfig.hasHoneycomb()) {
            authorView.setTextColor(getResources().getColor(R.color.primary_text_color_orange));
            categoryView.setTextColor(getResources().getColor(R.color.primary_text_color_orange));
            isNightly = false;
        }

        int deleteID;
        if (isNightly)
            deleteID = R.drawable.ic_action_remove_nightly;
        else {
            deleteID = R.drawable.ic_action_remove;
        }

        ImageButton authorDeleteButton = (ImageButton) textInputLayout.findViewById(R.id.new_quote_author_delete);
        ImageButton categoryDeleteButton = (ImageButton) textInputLayout.findViewById(R.id.new_quote_category_delete);
        authorDeleteButton.setImageResource(deleteID);
        categoryDeleteButton.setImageResource(deleteID);
        // Both clear buttons share one DeleteClickListener, built with this fragment when the
        // fragment is constructed.
        authorDeleteButton.setOnClickListener(deleteClickListener);
        categoryDeleteButton.setOnClickListener(deleteClickListener);

        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setView(textInputLayout);
        alert.setTitle(R.string.add_new_quote);
        // Both buttons route to the empty onClick below, so Cancel only gets the dialog's default
        // dismiss; the save button's handling is replaced in onStart.
        alert.setNegativeButton(R.string.cancel, this);
        alert.setPositiveButton(R.string.save, this);
        return alert.create();
    }

    private View.OnClickListener deleteClickListener = new DeleteClickListener(this);

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    @Override
    public void onStart() {
        super.onStart();

        // AlertDialog buttons exist only once the dialog is shown, which is why the handler is
        // swapped here rather than in onCreateDialog.
        AlertDialog d = (AlertDialog) getDialog();
        if (d != null) {
            Button positiveButton = d.getButton(Dialog.BUTTON_POSITIVE);
            // replaces the default handler so the dialog stays open until input is valid
            positiveButton.setOnClickListener(new SaveClickListener(this, d));
        }
    }

}
