/*
 * Shows the user's favourite quotes, loaded from DbHelper on a background task at every resume.
 * From the list the user can open a quote, toggle truncated text, email all favourites or remove
 * all of them. Confirmation dialogs start PrepareQuotesTask or RemoveAllQuotesTask; removal chains
 * into LoadQuotesTask, whose result goes to populateFields to rebuild the adapter. The quotes
 * list, the elipsize flag and the scroll position are fields shared by these steps. The helper is
 * opened in onCreate or onResume and closed in onStop, under a lock that the loader also takes.
 */
package beltenex.quotes;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.flurry.android.FlurryAgent;
import com.mobfox.sdk.MobFoxView;

import java.util.ArrayList;

import beltenex.quotes.adapters.FullQuotesAdapter;
import beltenex.quotes.utils.AdManager;
import beltenex.quotes.utils.DbHelper;
import beltenex.quotes.utils.FlurryManager;
import beltenex.quotes.utils.Quote;
import beltenex.quotes.utils.SharingUtils;

public class FavouriteIndex extends MasterActivity {

	String menuFilter = "ALL";
	private boolean elipsize;
	
	private Context context;
	private MobFoxView mobfoxView;
	private AdWebviewDialog mAdWebviewDialog;
	
	/**
	 * First visible row to restore in the next populateFields; read from preferences in onResume
	 * and reset to 0 once applied.
	 */
	private int scrollPosition = 0;
	//db stuff
    DbHelper mDbHelper;
    
    //array lists
    ArrayList<Quote> quotes;
    
    //adapters
    FullQuotesAdapter adapter;
    
    @Override
	public void onStop() {
		super.onStop();
		// The first visible row is saved to default preferences so onResume can read it back and
		// restore the scroll position when the user returns.
		int pos = getListView().getFirstVisiblePosition(); 
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefs.edit().putInt("scroll_position", pos).commit();
		// Locking on the activity pairs with the synchronized fetch in LoadQuotesTask, so the
		// helper is not closed and nulled while that fetch is using it.
		synchronized (this) {
		if (mDbHelper != null) {
			mDbHelper.close();
			mDbHelper = null;
		}
		}
		FlurryAgent.onEndSession(this);
		if (mAdWebviewDialog != null && mAdWebviewDialog.isShowing())
			mAdWebviewDialog.dismiss();
	}
    
    @Override
	public void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
    
    @Override
    public void onResume() {
        super.onResume();
        if (mobfoxView != null)
        	mobfoxView.resume();
        // onStop nulls the helper, so a resume after a stop reopens it; on the first resume the
        // helper opened in onCreate is reused.
        if (mDbHelper == null) {
        	mDbHelper = new DbHelper(this);
        	mDbHelper.open();
		}
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        scrollPosition = prefs.getInt("scroll_position", 0);
        // Removing the key right after reading it means a saved position is applied only once.
        prefs.edit().remove("scroll_position").commit();
        
        //display ad dialog
		if (AdManager.shouldDisplayAds(this)) {
			ApplicationPreferences appPrefs = ((MyApplication)getApplicationContext()).getApplicationPreferences();
			// The counter is kept in application preferences and shared with other screens. While
			// it is below 15 it is incremented on each resume; at 15 it is reset to 0 and the ad
			// dialog is shown. Starting from 0, that gives fifteen quiet resumes and the dialog on
			// the sixteenth.
			int counter = appPrefs.getAdDialogCounter();
			if (counter < 15) {
				counter++;
				appPrefs.setAdDialogCounter(counter);
			} else {
				appPrefs.setAdDialogCounter(0);
				mAdWebviewDialog = new AdWebviewDialog(this);
				mAdWebviewDialog.show();
			}
		}
        // Reloads on every resume so favourites changed on other screens show up here.
        new LoadQuotesTask().execute();
    }
    
    @Override
    public void onPause() {
    	super.onPause();
    	if (mobfoxView != null)
        	mobfoxView.pause();
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.favourite_index);
        context = this;
        
        if (AdManager.shouldDisplayAds(this)) {
	        LinearLayout ll = (LinearLayout)findViewById(R.id.ad_holder);
	        ll.setVisibility(View.VISIBLE);
	        mobfoxView = new MobFoxView(this, "YOUR_MOBFOX_PUBLISHER_ID", false, true);
	        ll.addView(mobfoxView);
        }
        
        FlurryManager.addEvent("favourite_quotes");
        
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Clearing any saved position at creation makes a fresh launch start at the top rather
        // than at a row left by an earlier instance.
        prefs.edit().remove("scroll_position").commit();
        mDbHelper = new DbHelper(this);
        mDbHelper.open();
    }
    
    public void onActionBarLogoClicked(View v) {
    	Intent i = new Intent(this, Dashboard.class);
    	// With CLEAR_TOP, a Dashboard already in the task is brought forward and the activities
    	// above it are finished, instead of a new copy being stacked.
    	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	startActivity(i);
    }
    
    public void onClickQIButton(View v) {
    	//toggle quote expansion
    	if (v.getId() == R.id.fqi_expand_quotes_btn) {
    		// Flipping the flag alone changes nothing on screen; populateFields has to rebuild the
    		// adapter with the new value.
    		if (elipsize)
    			elipsize = false;
    		else
    			elipsize = true;
    		populateFields();
    	}
    }
    
    public void OnClickFavIndexButton(View v) {
    	if (v.getId() == R.id.fi_send_all) {
    		//display send all confirmation popup
			displaySendAllAllPopup();
    	} else if (v.getId() == R.id.fi_remove_all){
    		//display remove all popup
    		displayRemoveAllPopup();
    	}
    }
    
    private void displayRemoveAllPopup(){

    	// Not cancelable, so the dialog closes only through Yes, which starts the removal in the
    	// background, or through No.
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to remove all favourites?")
               .setCancelable(false)
               .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                		new RemoveAllQuotesTask().execute();
                   	}
               	})
               .setNegativeButton("No", new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                   }
               });
        AlertDialog alert = builder.create();
		alert.show();
	}
    
    private void displaySendAllAllPopup(){
    	// Same shape as the removal prompt; Yes builds the email body off the UI thread.
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to email all your favourites?")
               .setCancelable(false)
               .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                		new PrepareQuotesTask().execute();
                	}
               	})
               .setNegativeButton("No", new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                   }
               });
        AlertDialog alert = builder.create();
		alert.show();
	}
	
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // quotes stays null until the first load succeeds; the position indexes it directly
        // because the adapter is built from this same list.
        if (quotes != null) {
        	Intent i = new Intent(this, QuotePreview.class);
        	i.putExtra("quote_id", quotes.get(position).getId());
        	startActivity(i);
        }
    }

    private void populateFields() {
    	// A new adapter is built on every call, carrying the current quotes, the helper and the
    	// elipsize flag.
    	adapter = new FullQuotesAdapter(this, R.layout.quote_index_body_author, quotes, mDbHelper, elipsize);
    	adapter.setOnFavouriteSelectedListener(new FullQuotesAdapter.OnFavouriteSelectedListener() {
			@Override
			public void onFavouriteSelected() {
				// When the adapter reports a favourite change, the whole list is fetched again so
				// it matches the database.
				new LoadQuotesTask().execute();
			}
		});
		setListAdapter(adapter);
		// Restores the saved row once. Zeroing it afterwards makes later rebuilds, such as after a
		// toggle or a favourite change, select the first row.
		getListView().setSelection(scrollPosition);
		scrollPosition = 0;
    }
    
    private class LoadQuotesTask extends AsyncTask<String, Void, Void> {

    	ProgressDialog dialog;
		
		@Override
		protected void onPreExecute() {
        	dialog = new ProgressDialog(context);
        	dialog.setMessage("Loading quotes...");
        	dialog.show();
		}
		
    	@Override
		protected Void doInBackground(String... params) {
    		try {
    			// Takes the same lock as onStop while fetching. Any exception, including one from
    			// a helper already closed and nulled, is swallowed, so quotes keeps its previous
    			// value.
    			synchronized (FavouriteIndex.this) { quotes = mDbHelper.fetchFavouriteQuoteList(); }
    		} catch (Exception e) {
			}
			return null;
		}
    	
    	@Override
    	protected void onPostExecute(Void result) {
    		if (dialog != null && dialog.isShowing())
      		  	dialog.dismiss();
    		// A null list means no load has succeeded yet, and the list view is left unchanged.
    		if (quotes != null) {
    			populateFields();
    		}
		}
    	
    }
    
    private class PrepareQuotesTask extends AsyncTask<String, Void, String> {

    	ProgressDialog dialog;
		
		@Override
		protected void onPreExecute() {
        	dialog = new ProgressDialog(context);
        	dialog.setMessage("Preparing quotes...");
        	dialog.show();
		}
		
    	@Override
		protected String doInBackground(String... params) {
    		String message = null;
    		// Reads the list loaded by LoadQuotesTask; if nothing has been loaded, the result is
    		// null and no email is sent.
    		if (quotes != null) {
    			StringBuilder sb = new StringBuilder();
    			for (Quote quote : quotes) {
					// Each quote becomes "body - author" followed by a blank line, so quotes A by
					// X and B by Y give "A - X\n\nB - Y\n\n". An empty list gives an empty string,
					// which is still non-null and so is still sent.
					sb.append(quote.getBody() + " - " + quote.getAuthor() + "\n\n");
				}
    			message = sb.toString();
			}
			return message;
		}
    	
    	@Override
    	protected void onPostExecute(String body) {
    		if (dialog != null && dialog.isShowing())
      		  	dialog.dismiss();
    		if (body != null) {
    			SharingUtils.sendEmail(context, null, "My favourite quotes", body);
    		}
		}
    	
    }
    
    private class RemoveAllQuotesTask extends AsyncTask<String, Void, Void> {

    	ProgressDialog dialog;
		
		@Override
		protected void onPreExecute() {
        	dialog = new ProgressDialog(context);
        	dialog.setMessage("Removing quotes...");
        	dialog.show();
		}
		
    	@Override
		protected Void doInBackground(String... params) {
    		try {
    			// Failures are swallowed; the reload that follows shows whatever the database now
    			// holds.
    			mDbHelper.removeFavouriteQuotes();
    		} catch (Exception e) {
    		}
    		return null;
		}
    	
    	@Override
    	protected void onPostExecute(Void result) {
    		if (dialog != null && dialog.isShowing())
      		  	dialog.dismiss();
			// Reloading after removal refreshes quotes from the database, so the list and the
			// email action no longer see the removed entries.
			new LoadQuotesTask().execute();
		}
    	
    }
   
}
