/*
 * Adds or edits a single user quote. onCreate reads an optional id from the intent, binds five
 * result streams of the view model to observers built around this activity, and requests the
 * author list plus, when editing, the stored quote. The static dispatch methods fill the fields,
 * offer author suggestions or pass write states on. The add, edit and delete states all end in
 * onSaveState, which disables the save button while a write runs and closes the screen once it
 * succeeds.
 */
package com.beltenex.quotes.ui.collection.cyrifen.addnew;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.beltenex.quotes.ui.BaseActivity;

import java.util.List;

import javax.inject.Inject;

import app.cyrifen.Quote;
import app.ixdetia.AddQuoteViewModel;
import app.ixdetia.DeleteResultObserver;
import app.ixdetia.DialogDismissListener;
import app.ixdetia.DialogPositiveListener;
import app.ixdetia.ListResultObserver;
import app.ixdetia.QuotesResultObserver;
import app.ixdetia.SaveResultObserver;
import app.ixdetia.UpdateResultObserver;
import app.ixdetia.ViewClickListener;
import app.quotes2.Resource;
import beltenex.quotes.R;

/**
 * Adds one of the user's own quotes, or edits or deletes the one whose id the intent carries.
 * The listeners and observers of app.ixdetia reach this screen through the static dispatch*
 * methods.
 */
public final class MyIxdeTiaNewActivity extends BaseActivity {

    /**
     * The extra is read back in onCreate; passing a null id to createIntent opens the screen for a
     * new quote.
     */
    private static final String KEY_QUOTE_ID = "key_quote_id";

    /**
     * The ViewModelProviders call in onCreate builds the view model with this factory, so the
     * field must be set before onCreate reaches that call.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    private AddQuoteViewModel viewModel;

    /**
     * Null while a new quote is written.
     */
    private String quoteId;

    public static Intent createIntent(Context context, String quoteId) {
        Intent intent = new Intent(context, MyIxdeTiaNewActivity.class);
        intent.putExtra(KEY_QUOTE_ID, quoteId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v4_activity_my_quote_new);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A missing extra leaves quoteId null, which switches the title, the delete menu and
        // saveQuote to add mode.
        quoteId = getIntent().getStringExtra(KEY_QUOTE_ID);
        getSupportActionBar().setTitle(quoteId == null ? R.string.my_quote_new_title : R.string.my_quote_edit_title);

        // The provider scopes the view model to this activity, so it outlives configuration
        // changes and the new observers attach to the same results.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(AddQuoteViewModel.class);
        viewModel.getQuotesResult().observe(this, new QuotesResultObserver(this));
        viewModel.getQuoteResult().observe(this, new DeleteResultObserver(this));
        viewModel.getSaveResult().observe(this, new UpdateResultObserver(this));
        viewModel.getUpdateResult().observe(this, new ListResultObserver(this));
        viewModel.getDeleteResult().observe(this, new SaveResultObserver(this));

        findViewById(R.id.myQuoteSaveButton).setOnClickListener(new ViewClickListener(this));

        // Author suggestions are requested on every start; the stored quote only on a first start
        // in edit mode, so a recreated screen does not fetch it again.
        viewModel.loadQuotes();
        if (quoteId != null && savedInstanceState == null) {
            viewModel.loadQuote(quoteId);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only a stored quote can be deleted.
        if (quoteId != null) {
            getMenuInflater().inflate(R.menu.menu_my_quote_new, menu);
        }
        // Returning true shows the menu even when it stays empty for a new quote.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        // The item only opens a confirmation; nothing is deleted unless the dialog's positive
        // button is pressed.
        if (item.getItemId() == R.id.my_quote_delete) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.my_quote_delete_confirm)
                    .setPositiveButton(R.string.my_quote_delete, new DialogPositiveListener(this))
                    .setNegativeButton(R.string.my_quote_cancel, new DialogDismissListener())
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both click entry points run the same validation and write.
     */
    public static void dispatchSaveClick(MyIxdeTiaNewActivity activity, View view) {
        activity.saveQuote();
    }

    public static void dispatchSubmitClick(MyIxdeTiaNewActivity activity, View view) {
        activity.saveQuote();
    }

    public static void dispatchDeleteConfirm(MyIxdeTiaNewActivity activity, DialogInterface dialog, int which) {
        // No id is passed here; deleteQuote determines the quote by itself.
        activity.viewModel.deleteQuote();
    }

    public static void dispatchDialogCancel(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void dispatchAuthorsChanged(MyIxdeTiaNewActivity activity, Resource<List<String>> result) {
        // Only a successful result replaces the suggestion adapter; loading and error results
        // leave the earlier suggestions in place.
        if (result != null && result.getStatus() == Resource.Status.SUCCESS) {
            AutoCompleteTextView authorView = activity.findViewById(R.id.myQuoteAuthorEditText);
            authorView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_dropdown_item_1line, result.getData()));
        }
    }

    /**
     * Fills the fields with the stored quote.
     */
    public static void dispatchQuoteLoad(MyIxdeTiaNewActivity activity, Resource<Quote> result) {
        if (result == null) {
            return;
        }
        // Loading, and success without data, change nothing; only an error shows the toast.
        if (result.getStatus() == Resource.Status.SUCCESS && result.getData() != null) {
            Quote quote = result.getData();
            ((EditText) activity.findViewById(R.id.myQuoteBodyEditText)).setText(quote.getQuote());
            ((EditText) activity.findViewById(R.id.myQuoteAuthorEditText)).setText(quote.getAuthor());
            ((EditText) activity.findViewById(R.id.myQuoteTagsEditText)).setText(quote.getTags());
        } else if (result.getStatus() == Resource.Status.ERROR) {
            activity.showError();
        }
    }

    /**
     * Add, edit and delete states share onSaveState, so a successful delete also closes the screen
     * and a failed one re-enables the save button.
     */
    public static void dispatchAddState(MyIxdeTiaNewActivity activity, Resource<Boolean> result) {
        activity.onSaveState(result);
    }

    public static void dispatchEditState(MyIxdeTiaNewActivity activity, Resource<Boolean> result) {
        activity.onSaveState(result);
    }

    public static void dispatchDeleteState(MyIxdeTiaNewActivity activity, Resource<Boolean> result) {
        activity.onSaveState(result);
    }

    /**
     * The quote and its author are required; the tags may stay empty.
     */
    private void saveQuote() {
        EditText bodyView = findViewById(R.id.myQuoteBodyEditText);
        EditText authorView = findViewById(R.id.myQuoteAuthorEditText);
        EditText tagsView = findViewById(R.id.myQuoteTagsEditText);
        // Values are trimmed before the checks, so "  " counts as empty; the body is checked
        // first, so with both fields blank only the body shows the error.
        String body = bodyView.getText().toString().trim();
        String author = authorView.getText().toString().trim();
        String tags = tagsView.getText().toString().trim();
        if (body.isEmpty()) {
            bodyView.setError(getString(R.string.my_quote_required));
            return;
        }
        if (author.isEmpty()) {
            authorView.setError(getString(R.string.my_quote_required));
            return;
        }
        // Add mode creates a quote; edit mode hands the new values to saveQuote, which takes no
        // id.
        if (quoteId == null) {
            viewModel.addQuote(body, author, tags);
        } else {
            viewModel.saveQuote(body, author, tags);
        }
    }

    /**
     * While a write runs the save button is disabled; once it succeeds the screen closes.
     */
    private void onSaveState(Resource<Boolean> result) {
        if (result == null) {
            return;
        }
        Button saveButton = findViewById(R.id.myQuoteSaveButton);
        switch (result.getStatus()) {
            case LOADING:
                // Disabling keeps a second tap from starting another write while this one runs.
                saveButton.setEnabled(false);
                break;
            case SUCCESS:
                finish();
                break;
            case ERROR:
                // An error re-enables the button so the user can try again.
                saveButton.setEnabled(true);
                showError();
                break;
        }
    }

    private void showError() {
        Toast.makeText(this, R.string.my_quote_error, Toast.LENGTH_SHORT).show();
    }
}
