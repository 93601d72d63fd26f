package beltenex.quotes;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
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

/**
 * Lists the newest quotes.
 */
public class NewQuotesIndex extends MasterActivity {

	DbHelper mDbHelper;
	private boolean loadForCategory = false;
	private int scrollPosition = 0;
	private String headerName;
	private String categoryName;
	private ArrayList<Quote> quotes;
	private boolean elipsize;
	ApplicationPreferences preferences;
	private MobFoxView mobfoxView;
	private Context context;
	private AdWebviewDialog mAdWebviewDialog;


	@Override
	public void onStop(){
	    super.onStop();

	    // Save scroll position
	    int pos = this.getListView().getFirstVisiblePosition();
	    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
	    prefs.edit().putInt("scroll_position", pos).commit();

		// Close db
		synchronized (this) {
		if (mDbHelper != null) {
			mDbHelper.close();
			// Set to null so onResume opens a new helper after the activity restarts.
			mDbHelper = null;
		}
		}

		// End analytics session
		FlurryAgent.onEndSession(this);

		// if the adDialog is showing
		if(mAdWebviewDialog != null && mAdWebviewDialog.isShowing()){
			// dismiss the dialog
			mAdWebviewDialog.dismiss();
		}
	}

	@Override
	public void onStart(){
	    super.onStart();
	    FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}


	@Override
	public void onResume(){
	    super.onResume();
	
	    //mobfox
	    if(mobfoxView != null) mobfoxView.resume();

		// Open db
		if (mDbHelper == null){
			// onCreate has already opened a helper, so the first resume reuses it instead of
			// opening a second.
			mDbHelper = new DbHelper(this);    	
			mDbHelper.open(); 
		}
		
		// Now, lets load quotes 
		new LoadQuotesTask().execute();
		
		//Restore scroll position
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// This runs after the load task has started, but onPostExecute runs on the main thread
		// only after onResume returns, so populateFields still sees this position.
		scrollPosition = prefs.getInt("scroll_position", 0);
		// The saved position is used once. onStop writes a fresh one before the next restart.
		prefs.edit().remove("scroll_position").commit();	
		
		/*
		 * Show the ads dialog
		 */
		
		if(AdManager.shouldDisplayAds(this)){
			// get preferences instance
			ApplicationPreferences appPrefs = ((MyApplication) getApplicationContext()).getApplicationPreferences();
			
			// get the counter value
			int counter = appPrefs.getAdDialogCounter();
			
			// if the counter value is less than 15
			if(counter < 15){
				// increment counter value
				counter++;
				
				// save back the counter
				appPrefs.setAdDialogCounter(counter);
			}else{
				// re-set the counter
				counter = 0;
				
				// save the counter
				appPrefs.setAdDialogCounter(counter);
				
				// show custom web view dialog
				mAdWebviewDialog = new AdWebviewDialog((Context)this);
				// The counter runs 0 to 15 across resumes, so the dialog appears on every 16th
				// resume and the counter then starts again at 0.
				mAdWebviewDialog.show();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();	

		//mobfox
		if(mobfoxView != null) mobfoxView.pause();
	}
	
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);

		//context used by the async task's dialog
		context = this;
		
		FlurryManager.addEvent("author_quote_index");
		
		// Remove the scroll position
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Clears a position left by an earlier instance, so a new screen opens at the first quote.
		prefs.edit().remove("scroll_position").commit();	
		
		//Preferences
		preferences = new ApplicationPreferences(this);

		mDbHelper = new DbHelper(this); 
		mDbHelper.open();

		setContentView(R.layout.new_quotes_index);	

		/*
		 * Ads
		 */
		if(AdManager.shouldDisplayAds(this)){
			LinearLayout ll = (LinearLayout) findViewById(R.id.ad_holder);
			ll.setVisibility(View.VISIBLE);
			mobfoxView = new MobFoxView(this, "YOUR_MOBFOX_PUBLISHER_ID", false, true);
			ll.addView(mobfoxView);
		}

		//Eplipsize
		if(preferences.getQuoteEplipsizing() == 0){//0 for disabled
			elipsize = false;
			ImageButton mExpandQuotesBtn = (ImageButton) findViewById(R.id.qi_expand_quotes_btn);
			mExpandQuotesBtn.setImageResource(R.drawable.actionbar_ic_resize_active);
		}
		else{
			elipsize = true;
			ImageButton mExpandQuotesBtn = (ImageButton) findViewById(R.id.qi_expand_quotes_btn);
			mExpandQuotesBtn.setImageResource(R.drawable.actionbar_ic_resize_normal);
		}		
	}

	public void onActionBarLogoClicked(View v){    	
		Intent i = new Intent(this, Dashboard.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);		
	}	

	public void onClickQIButton(View v){		
		if(v.getId() == R.id.qi_expand_quotes_btn){
			if(elipsize){
				elipsize = false;
				// The preference stores 0 for disabled and 1 for enabled, and onCreate reads it
				// back.
				preferences.setQuoteEplipsizing(0);// 0 for disabled
				((ImageButton)v).setImageResource(R.drawable.actionbar_ic_resize_active);
			}else{
				elipsize = true;
				preferences.setQuoteEplipsizing(1);// 1 for enabled
				((ImageButton)v).setImageResource(R.drawable.actionbar_ic_resize_normal);
			}		
			/*Elepsize quotes*/
			populateFields();
		}
	}

	private void populateFields() {
		try {	
			if (quotes != null) {
				// A new adapter is built so every row picks up the current elipsize setting.
				FullQuotesAdapter adapter = new FullQuotesAdapter(this, R.layout.quote_index_body_author, quotes, mDbHelper, elipsize);		
				setListAdapter(adapter);
				// Restores the first visible row saved in onStop once; later loads start at the top.
				this.getListView().setSelection(scrollPosition);					
				scrollPosition = 0;
			} else {
				//No quotes, go to the author index
				Intent i = new Intent(this, AuthorIndex.class);
				startActivity(i);		
			}
		} catch (Exception ex) {
			//Need to handle error here
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		//go to quote preview
		if(quotes != null){
			Intent i = new Intent(this, QuotePreview.class);   
			// The position indexes the same list the adapter was built from.
			i.putExtra("quote_id", quotes.get(position).getId());
			startActivity(i);				
		}
	}


	/**
	 * Handle all database interaction on a separate thread to prevent the UI from locking up.
	 */
	private class LoadQuotesTask extends AsyncTask<String, Void, Void> {

		ProgressDialog dialog;

		@Override
		protected void onPreExecute() {		    
			// Uses the stored activity context, because inside the task "this" is the task.
			this.dialog = new ProgressDialog(context);
			this.dialog.setMessage("Loading quotes...");
			this.dialog.show();	    
		}
		
		@Override
		protected Void doInBackground(String... params) {
			
			try {
				// If the query throws, quotes keeps its earlier value, which is null on the first
				// load.
				synchronized (NewQuotesIndex.this) { quotes = mDbHelper.fetchNewQuotes(); }
			} catch (Exception e) {}
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			//Close dialog
			if (dialog != null && dialog.isShowing()) 
			    dialog.dismiss();

			/*
			 * Show the quotes
			 */
			if(quotes != null && quotes.size() > 0){
				// Null or empty results leave the current list as it is. The AuthorIndex redirect
				// in populateFields is only reached from the expand button while quotes is null.
				populateFields();				
			}											
		}
	}
}
