/*
 * Presents a form for sending a new quote made of an author name, a category and a quote body. The
 * category spinner is filled from the local database's category list, and the author can be typed
 * or picked from a dialog listing the database's authors. Pressing submit checks that author and
 * body are not empty, then runs SubmitQuoteTask. That task calls BQService in the background while
 * a progress dialog shows, then toasts the outcome and clears the form on success. The database
 * helper is opened in onCreate, closed and nulled in onStop, and reopened in onResume, so it is
 * only usable between those calls.
 */
package beltenex.quotes;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import beltenex.quotes.utils.DbHelper;
import beltenex.quotes.utils.FlurryManager;

public class SubmitQuote extends MasterActivity
{
	/**
	 * Kept so the inner task and listener classes can build toasts and dialogs on this activity.
	 */
	private Context context;
	/**
	 * Set to null in onStop; onResume tests for null to know it must open a new helper.
	 */
	DbHelper mDbHelper;
	/**
	 * Most recent submission task; onResume checks its status to decide whether the progress
	 * dialog must come back.
	 */
	SubmitQuoteTask submitTask;
	
	/**
	 * Both dialogs are held in fields so onStop can dismiss whichever is showing.
	 */
	ProgressDialog progressDialog;
	AlertDialog popupDialog;
	//form data
	String authorName;
	/**
	 * Read by SubmitQuoteTask.doInBackground together with authorName and category, so they must
	 * be filled before the task starts.
	 */
	String quoteBody;
	/**
	 * Only set by CategoriesOnItemSelectedListener, so it stays null until the spinner reports a
	 * selection.
	 */
	String category;
	/**
	 * The same array backs the spinner adapter, so a spinner position is also an index into it.
	 */
	String[] categories;
	
	@Override
 	 public void onStop() 
	 {
		 super.onStop();
		 //dismiss open dialogs before the activity goes away
		 if(progressDialog!=null && progressDialog.isShowing()) progressDialog.dismiss();
		 if(popupDialog!=null && popupDialog.isShowing()) popupDialog.dismiss();
		 // The null check stops a second close when onStop runs again without onResume in between.
		 if(mDbHelper!=null)
		 {
			 mDbHelper.close();
			 mDbHelper = null;
		 }
		 
		 // Closes the analytics session opened in onStart.
		 FlurryAgent.onEndSession(SubmitQuote.this);
	 }
	 
	 @Override
 	 public void onStart() 
	 {
		 super.onStart();
		 FlurryAgent.onStartSession(this, "FLURRY_API_KEY");
	 }
	 
	 @Override
	public void onResume() 
	 {
		 super.onResume();
		 //Open database
		 if(mDbHelper==null)
		 {
			 mDbHelper = new DbHelper(this);
			 mDbHelper.open();
		 }
		 // onStop dismissed the progress dialog; if the task is still running when the user comes
		 // back, it is shown again so the wait stays visible until onPostExecute dismisses it.
		 if(submitTask!=null && submitTask.getStatus() == AsyncTask.Status.RUNNING && progressDialog!=null) progressDialog.show();
	 }
		
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.submit_quote);
		
		context = this;
		
		//Initialize DB
		mDbHelper = new DbHelper(this);
		mDbHelper.open();
		
		//initialize category spinner
		Spinner categoryspinner = (Spinner) findViewById(R.id.sq_category);
		// When this returns null the spinner gets no adapter, so no selection event fires and
		// category stays null.
		categories = mDbHelper.fetchCategoryList();
		if(categories!=null)
		{
			ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(this, R.layout.spinner_item_style2, categories);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			
			categoryspinner.setAdapter(adapter);
			categoryspinner.setOnItemSelectedListener(new CategoriesOnItemSelectedListener());
		}
		
	}
	
	public void onActionBarLogoClicked(View v)
	{
		Intent i = new Intent(this, Dashboard.class);
		// CLEAR_TOP returns to an existing Dashboard in the back stack by finishing the activities
		// above it, instead of stacking another copy.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}
	/**
	 * One click handler serves both the author-list button and the submit button, branching on the
	 * view id.
	 */
	public void onClickSubmitQuoteBtn(View v)
	{
		if(v.getId()==R.id.sq_author_list_btn)
		{
			//display author list
			displayAuthorList();
		}
		else
		if(v.getId()==R.id.sq_submit_btn)
		{
			// submit quote
			authorName = ((EditText)findViewById(R.id.sq_author)).getText().toString();
			quoteBody = ((EditText)findViewById(R.id.sq_body)).getText().toString();
			// Only the exact empty string is rejected, so an entry of just spaces, such as "  ",
			// passes and is submitted.
			if(authorName!=null && !authorName.equals("") && quoteBody!=null && !quoteBody.equals(""))
			{
				//Log event
				FlurryManager.addEvent("quote_submit");
				
				//Submit the quote
				submitTask = new SubmitQuoteTask();
				// The empty parameter array is enough because the task reads the form fields
				// directly.
				submitTask.execute(new String[] {});
			}
			else
			{
				//invalid data, inform user
				Toast.makeText(context, "Please enter author name and quote", Toast.LENGTH_SHORT).show();	
			}
		}
	}
	public void onCancelBtnClicked(View v)
	{
		//close the current activity
		finish();
	}
	public void onResetBtnClicked(View v)
	{
		resetForm();
	}
	
	private void resetForm()
	{
		// The fields and text boxes are both cleared, but category is kept so the spinner choice
		// survives a reset.
		authorName = "";
		quoteBody = "";
		((EditText)findViewById(R.id.sq_author)).setText("");
		((EditText)findViewById(R.id.sq_body)).setText("");
	}
	
	private class SubmitQuoteTask extends AsyncTask<String, Void, Boolean>
	{
		@Override
		protected void onPreExecute() 
		{
			// A fresh dialog is made for each submission and stored in the shared field that
			// onStop and onResume use.
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage("Submitting quote...");
			progressDialog.show();
		}
		@Override
		protected Boolean doInBackground(String... params) 
		{
			Boolean result = false;
			
			BQService service = new BQService();
			// Runs on the background thread, so the network call does not block the UI.
			result = service.submitNewQuote(authorName, category, quoteBody);
			
			return result;
		}
		@Override
		protected void onPostExecute(Boolean result) 
		{
			//hide the progress dialog
			if(progressDialog!= null && progressDialog.isShowing())
			{
				progressDialog.dismiss();
			}
			
			//check result and show the corresponding message
			if(result)
			{
				Toast.makeText(context, "The quote has been submitted", Toast.LENGTH_SHORT).show();
				//reset the submit form
				resetForm();
			}
			else
			{
				Toast.makeText(context, "An error occurred when submitting the quote", Toast.LENGTH_SHORT).show();
			}
		}
	}
		
	public class CategoriesOnItemSelectedListener implements AdapterView.OnItemSelectedListener 
	{
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) 
		{
			//select the item
			category = categories[pos];
		}
		@Override
		public void onNothingSelected(AdapterView parent) 
		{
			//do nothing
		}
	}
	
	private void displayAuthorList()
	 {
		 // A null list means no dialog is built, and the button does nothing.
		 final String[] authors = mDbHelper.fetchAuthorList();
		 if(authors!=null)
		 {
			 AlertDialog.Builder builder = new AlertDialog.Builder(this);
			 builder.setTitle("Choose an author");
			 builder.setItems(authors, new DialogInterface.OnClickListener() 
			 {
			     public void onClick(DialogInterface dialog, int item) 
			     {
			    	 // The list index given by setItems matches the authors array, so the picked
			    	 // name is written to both the field and the text box.
			    	 authorName = authors[item];					        	
			    	 ((EditText)findViewById(R.id.sq_author)).setText(authorName);
			     }
			 });
			 // Stored so onStop can dismiss it if the activity stops while it is open.
			 popupDialog = builder.create();
			 popupDialog.show();
		 }
	 }
	
}
