/*
 * Lets the user mark authors and categories as favourites, on two tabs that each show a database
 * cursor in the list. The tab buttons call loadAuthorTab or loadCategoryTab. These set
 * isAuthorsTab, restyle the tabs and start a background task whose cursor goes to a populate
 * method and a myCusrsorAdapter. That adapter installs a view binder, which reads each row's
 * favourite state through DbHelper and writes it back when the row's checkbox is clicked.
 * isAuthorsTab also decides which select-all or clear-all update ChangeListSelectionTask runs and
 * which tab it reloads; every resume returns to the authors tab.
 */
package beltenex.quotes;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;

import com.flurry.android.FlurryAgent;
import com.mobfox.sdk.MobFoxView;

import beltenex.quotes.utils.AdManager;
import beltenex.quotes.utils.DbHelper;
import beltenex.quotes.utils.FlurryManager;

public class Filters extends MasterActivity {

	private Context context;
	private MobFoxView mobfoxView;
	private AdWebviewDialog mAdWebviewDialog;
	
	/**
	 * Records which tab is showing; read by the selection popup, by the selection task and by the
	 * reload that follows it.
	 */
	boolean isAuthorsTab = true;
	
	//db stuff
    DbHelper mDbHelper;
    
    //adapters
    myCusrsorAdapter authorAdapter;
    myCusrsorAdapter categoryAdapter;
    
    //cursors
    Cursor authorList;
    Cursor categoryList;
    
    Button authorTab;
    Button categoryTab;
    
    ImageButton lisSelection;
    
    private String authorName;
	private boolean elipsize;
    
    @Override
	public void onStop() {
		super.onStop();
		// The cursors are closed and set to null together with the helper. onResume then reloads
		// the authors tab. They are no longer managed, so a restart does not requery them.
		if (authorList != null) {
			stopManagingCursor(authorList);
			authorList.close();
			authorList = null;
		}
		if (categoryList != null) {
			stopManagingCursor(categoryList);
			categoryList.close();
			categoryList = null;
		}
		if (mDbHelper != null) {
			mDbHelper.close();
			mDbHelper = null;
		}
		// Ends the analytics session begun in onStart, so the two calls stay paired for each
		// visible period.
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
        // onStop nulls the helper, so it is reopened here after a stop; on the first resume the
        // helper opened in onCreate is used.
        if (mDbHelper == null) {
        	mDbHelper = new DbHelper(this);
        	mDbHelper.open();
		}
        
        //display ad dialog
		if (AdManager.shouldDisplayAds(this)) {
			ApplicationPreferences appPrefs = ((MyApplication)getApplicationContext()).getApplicationPreferences();
			// The counter is shared through application preferences with other screens. Below 15
			// it is incremented; at 15 it is reset to 0 and the ad dialog is shown, so starting
			// from 0 the sixteenth resume shows it.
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
		// The authors tab is reloaded on every resume, whichever tab was showing before the stop.
		loadAuthorTab();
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
        this.setContentView(R.layout.filters);
        context = this;
        
        if (AdManager.shouldDisplayAds(this)) {
	        LinearLayout ll = (LinearLayout)findViewById(R.id.ad_holder);
	        ll.setVisibility(View.VISIBLE);
	        mobfoxView = new MobFoxView(this, "YOUR_MOBFOX_PUBLISHER_ID", false, true);
	        ll.addView(mobfoxView);
        }
        mDbHelper = new DbHelper(this);
        mDbHelper.open();
        // The tab buttons must be found here, before onResume runs loadAuthorTab, which restyles
        // them.
        lisSelection = (ImageButton)findViewById(R.id.f_select_all);
        authorTab = (Button)findViewById(R.id.f_tab_authors);
        categoryTab = (Button)findViewById(R.id.f_tab_categories);
    }
    
    public void onActionBarLogoClicked(View v) {
    	Intent i = new Intent(this, Dashboard.class);
    	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	startActivity(i);
    }
    
    private void displaySelectionPopup(){
    	
    	String[] options;
    	// The two resource arrays supply only the labels; the click handler below acts on the
    	// first two entries alone.
    	if (isAuthorsTab)
    		options = getResources().getStringArray(R.array.author_selection_options);
    	else
    		options = getResources().getStringArray(R.array.category_selection_options);
    		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setTitle(getString(R.string.f_select));
	    builder.setItems(options, new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int item) {
	            // Item 0 passes true to select every entry on the current tab and item 1 passes
	            // false to clear them; any other index does nothing.
	            if(item == 0){
	               new ChangeListSelectionTask().execute(true);
	            } else if (item == 1){
	            	new ChangeListSelectionTask().execute(false);
	            }
	        }
	    });
	    AlertDialog alert = builder.create();
	    alert.show();
	}
    
    private void loadCategoryTab() {
    	FlurryManager.addEvent("category_filters");
    	isAuthorsTab = false;
    	// The inactive tab gets dark brown text on the inactive background and the active tab gets
    	// vanilla text on the active one; loadAuthorTab mirrors this.
    	authorTab.setTextColor(getResources().getColor(R.color.dark_brown));
		authorTab.setBackgroundResource(R.drawable.tab_inactive);
		categoryTab.setTextColor(getResources().getColor(R.color.vanilla));
		categoryTab.setBackgroundResource(R.drawable.tab_active);
		new LoadCategoryListTask().execute();
	}
    
    private void loadAuthorTab() {
    	FlurryManager.addEvent("author_filters");
    	isAuthorsTab = true;
		categoryTab.setTextColor(getResources().getColor(R.color.dark_brown));
		categoryTab.setBackgroundResource(R.drawable.tab_inactive);
		authorTab.setTextColor(getResources().getColor(R.color.vanilla));
		authorTab.setBackgroundResource(R.drawable.tab_active);
		new LoadAuthorListTask().execute();
	}
    
    private void populateAuthorList() {
        try {
        	// A managed cursor is tied to the activity lifecycle. Any exception here is swallowed,
        	// which leaves the previous adapter on screen.
        	startManagingCursor(authorList);
            // The cursor columns name and is_favourite map to the text view and the checkbox of
            // each row.
            String[] from = new String[] {"name", "is_favourite"};
            int[] to = new int[] {R.id.qi_content, R.id.qi_fav_cbx};
            authorAdapter = new myCusrsorAdapter(this, R.layout.generic_index_body, authorList, from, to, true);
            setListAdapter(authorAdapter);
        } catch (Exception e) {
        	
        }
    }
    
    private void populateCategoryList() {
        try {
        	startManagingCursor(categoryList);
            String[] from = new String[] {"name", "is_favourite"};
            int[] to = new int[] {R.id.qi_content, R.id.qi_fav_cbx};
            // Passing false selects CategoryViewBinder, so checkbox clicks update categories
            // rather than authors.
            categoryAdapter = new myCusrsorAdapter(this, R.layout.generic_index_body, categoryList, from, to, false);
            setListAdapter(categoryAdapter);
        } catch (Exception e) {
        	
        }
    }
    
    public void onClickFiltersBtn(View v) {
    	if (v.getId() == R.id.f_tab_authors) {
    		loadAuthorTab();
    	} else if (v.getId() == R.id.f_tab_categories) {
    		loadCategoryTab();
    	} else if (v.getId() == R.id.f_close_btn) {
    		finish();
    	} else if (v.getId() == R.id.f_select_all) {
    		displaySelectionPopup();
    	}
    }
    
    public class AuthorViewBinder implements SimpleCursorAdapter.ViewBinder {    	
	    @Override
	    public boolean setViewValue(View v, Cursor cursor, int columnIndex) {
	        //set fav cbx
	        if (columnIndex == 2) {
	        	CheckBox favCbx = (CheckBox)v;
	        	// The checked state comes from a database query for each bound row, not from the
	        	// cursor value. setChecked does not fire the click listener, so rebinding a
	        	// recycled row never writes back.
	        	if (mDbHelper.isAuthorInFavourites(cursor.getInt(0)))
	            	favCbx.setChecked(true);
	            else
	            	favCbx.setChecked(false);
	        	// The int from cursor column 0 is stored as the view's tag. A recycled view gets a
	        	// fresh tag and listener on each bind, so a click always acts on the row currently
	        	// bound.
	        	favCbx.setTag(cursor.getInt(0));
	        	favCbx.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						try {
							// By the time the click arrives the box has already toggled, so
							// isChecked is the new state to store. A bad tag or a database error
							// is only logged.
							int pos = Integer.parseInt(v.getTag().toString());
							CheckBox favCbx = (CheckBox) v;
							if (favCbx.isChecked())
								mDbHelper.addAuthorToFavourites(pos, true);
							else
								mDbHelper.addAuthorToFavourites(pos, false);
						} catch (Exception e) {
							Log.e("Quotes Index Binding", "error");
						}
						
					}
				});
	    		return true;
	        }
	        // Returning false lets SimpleCursorAdapter apply its own binding to the other columns.
	        return false;
	    }
	}
    
    public class CategoryViewBinder implements SimpleCursorAdapter.ViewBinder {    	
	    @Override
	    public boolean setViewValue(View v, Cursor cursor, int columnIndex) {
	        //set fav cbx
	        if (columnIndex == 2) {
	        	CheckBox favCbx = (CheckBox)v;
	        	// Same scheme as AuthorViewBinder, but checked and written against category
	        	// favourites.
	        	if (mDbHelper.isCategoryInFavourites(cursor.getInt(0)))
	            	favCbx.setChecked(true);
	            else
	            	favCbx.setChecked(false);
	        	favCbx.setTag(cursor.getInt(0));
	        	favCbx.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						try {
							int pos = Integer.parseInt(v.getTag().toString());
							CheckBox favCbx = (CheckBox) v;
							if (favCbx.isChecked())
								mDbHelper.addCategoryToFavourites(pos, true);
							else
								mDbHelper.addCategoryToFavourites(pos, false);
						} catch (Exception e) {
							Log.e("Quotes Index Binding", "error");
						}
						
					}
				});
	    		return true;
	        }
	        return false;
	    }
	}
    
    public class myCusrsorAdapter extends SimpleCursorAdapter {
        private Cursor mCursor;
        private Context context;
        private int layoutId;
        private String[] from;
        private int[] to;
        
        /**
         * isAuthors picks the binder, so one adapter class serves both tabs.
         */
        public myCusrsorAdapter(Context context, int layoutId, Cursor c, String[] from, int[] to, boolean isAuthors) {
            super(context, layoutId, c, from, to);
            this.context = context;
            mCursor = c;
            this.layoutId = layoutId;
            
            if (isAuthors)
            	setViewBinder(new AuthorViewBinder());
            else
            	setViewBinder(new CategoryViewBinder());
        }
        
    }
    
    private class LoadAuthorListTask extends AsyncTask<String, Void, Void> {

    	ProgressDialog dialog;
		
		@Override
		protected void onPreExecute() {
        	dialog = new ProgressDialog(context);
        	dialog.setMessage("Loading authors...");
        	dialog.show();
		}
		
    	@Override
		protected Void doInBackground(String... params) {
    		try {
    			// Runs off the UI thread. On failure authorList keeps its previous value, which is
    			// null after onStop.
    			authorList = mDbHelper.fetchAllAuthors();
    		} catch (Exception e) {
    		}
			return null;
		}
    	
    	@Override
    	protected void onPostExecute(Void result) {
    		if (dialog != null && dialog.isShowing())
      		  	dialog.dismiss();
    		// A null or empty cursor leaves the current adapter in place, so the list is replaced
    		// only when rows came back.
    		if (authorList != null && authorList.getCount() > 0)
    			populateAuthorList();
		}
    	
    }
    
    private class LoadCategoryListTask extends AsyncTask<String, Void, Void> {

    	ProgressDialog dialog;
		
		@Override
		protected void onPreExecute() {
        	dialog = new ProgressDialog(context);
        	dialog.setMessage("Loading categories...");
        	dialog.show();
		}
		
    	@Override
		protected Void doInBackground(String... params) {
    		try {
    			// Category counterpart of the author fetch; on failure categoryList keeps its
    			// previous value.
    			categoryList = mDbHelper.fetchAllCategories();
    		} catch (Exception e) {
    		}
			return null;
		}
    	
    	@Override
    	protected void onPostExecute(Void result) {
    		if (dialog != null && dialog.isShowing())
      		  	dialog.dismiss();
    		// As with authors, only a non-empty cursor replaces the current adapter.
    		if (categoryList != null && categoryList.getCount() > 0)
    			populateCategoryList();
		}
    	
    }
    
    private class ChangeListSelectionTask extends AsyncTask<Boolean, Void, Void> {

    	ProgressDialog dialog;
		
		@Override
		protected void onPreExecute() {
        	dialog = new ProgressDialog(context);
        	dialog.setMessage("Updating list...");
        	dialog.show();
		}
		
    	@Override
		protected Void doInBackground(Boolean... args) {
    		try {
    			// args[0] is the value chosen in the selection popup: true to select all, false to
    			// clear all.
    			boolean selectAll = args[0];
    			// isAuthorsTab is read when the task runs, so the update applies to the tab
    			// showing at that moment.
    			if (isAuthorsTab)
    				mDbHelper.updateAuthorSelection(selectAll);
    			else
    				mDbHelper.updateCategorySelection(selectAll);
    		} catch (Exception e) {
    		}
			return null;
		}
    	
    	@Override
    	protected void onPostExecute(Void result) {
    		if (dialog != null && dialog.isShowing())
      		  	dialog.dismiss();
    		// Reloads the affected tab so the checkboxes, which query the database when bound,
    		// show the new state.
    		if (isAuthorsTab)
    			new LoadAuthorListTask().execute();
    		else
    			new LoadCategoryListTask().execute();
		}
    	
    }
    
}
