/*
 * Shows the quote list one page of 50 rows at a time, either for all quotes or, when a category
 * name arrives in the launching intent, for that category only. The paging spinner, the
 * previous/next arrow buttons and the sort spinner each change currentPageNo or currentSorting and
 * then start a LoadQuotesTask. That task reads the page from the shared DbHelper on a background
 * thread and rebuilds the list adapter on the UI thread. The helper is opened in onCreate or
 * onResume and closed in onPause. The list's first visible row is saved on pause and restored once
 * on the next load.
 */
package beltenex.quotes;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.mobfox.sdk.MobFoxView;

import java.util.ArrayList;

import beltenex.quotes.adapters.FullQuotesAdapter;
import beltenex.quotes.utils.AdManager;
import beltenex.quotes.utils.DbHelper;
import beltenex.quotes.utils.FlurryManager;
import beltenex.quotes.utils.Quote;

public class FullQuotesIndex extends MasterActivity {
	Spinner pagingSpinner;
	Spinner sortSpinner;
	DbHelper mDbHelper;
	String menuFilter = "ALL";
	int currentPageNo = 0;
	int totalNumberOfQuotes = 0;
	int totalNumberOfPages = 0;
	/**
	 * Stays true until the sort spinner's first selection callback clears it, and paging
	 * selections are ignored until then, so the spinners' initial callbacks start no load of their
	 * own.
	 */
	boolean isFirstLoaded = true;
	String currentSorting = "NONE";
	/**
	 * Keeps the arrow show and hide animations from restarting on every scroll callback; each
	 * page, sort or click action resets it so the arrows are worked out again.
	 */
	boolean isShowingPageNavigation = false;
	boolean isAnimationPlaying = false;
	private ArrayList<Quote> quotes;
	ApplicationPreferences preferences;
	private Context context;
	private boolean elipsize;
	private MobFoxView mobfoxView;
	private String headerName;
	private boolean loadForCategory = false;
	private int scrollPosition = 0;
	private AdWebviewDialog mAdWebviewDialog;

	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
		// Closes the ad dialog if it is still up when the screen leaves view, so it does not
		// outlive its window.
		if (mAdWebviewDialog != null && mAdWebviewDialog.isShowing()) {
			mAdWebviewDialog.dismiss();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");		
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mobfoxView != null) {
			mobfoxView.pause();
		}
		// Keeps the first visible row under "scroll_position" so the next load can return to it
		// after the screen comes back.
		int pos = getListView().getFirstVisiblePosition();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefs.edit().putInt("scroll_position", pos).commit();
		// Takes the same lock as LoadQuotesTask.doInBackground, so the helper is not closed and
		// nulled while a page is being fetched.
		synchronized (this) {
		if (mDbHelper != null) {
			mDbHelper.close();
			mDbHelper = null;
		}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mobfoxView != null) {
			mobfoxView.resume();
		}
		// Reopens the helper only if onPause closed it; the first resume after onCreate reuses the
		// one opened there.
		if (mDbHelper == null) {
			mDbHelper = new DbHelper(this);
			mDbHelper.open();
		}
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		scrollPosition = prefs.getInt("scroll_position", 0);
		// The saved row is removed once read, so it is used for this load only.
		prefs.edit().remove("scroll_position").commit();
		new LoadQuotesTask().execute();
		// Shares the count with Help through ApplicationPreferences; starting from 0, fifteen
		// resumes raise it to 15 and the sixteenth resets it to 0 and shows the ad dialog.
		if (AdManager.shouldDisplayAds(this)) {
			ApplicationPreferences appPrefs = ((MyApplication) getApplicationContext()).getApplicationPreferences();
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
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.full_quotes_index);
		context = this;
		if (AdManager.shouldDisplayAds(this)) {
			LinearLayout ll = (LinearLayout) findViewById(R.id.ad_holder);
			ll.setVisibility(View.VISIBLE);
			mobfoxView = new MobFoxView(this, "YOUR_MOBFOX_PUBLISHER_ID", false, true);
			ll.addView(mobfoxView);
		}
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// A present category_name switches every count and fetch to the category queries; the
			// full-index event is logged only when the intent carries no extras at all.
			headerName = extras.getString("category_name");
			if (headerName != null) {
				FlurryManager.addEvent("category_quote_index");
				TextView header = (TextView) findViewById(R.id.fqi_header_name);
				header.setVisibility(View.VISIBLE);
				header.setText(headerName);
				loadForCategory = true;
			}
		} else {
			FlurryManager.addEvent("full_quote_index");
		}

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Drops any row left from an earlier instance, so a freshly created screen starts at the
		// top.
		prefs.edit().remove("scroll_position").commit();

		// Must be open before initViews, because generatePageNumbers queries the quote count.
		mDbHelper = new DbHelper(this);
		mDbHelper.open();
		initViews();
	}

	public void onActionBarLogoClicked(View v) {
		Intent i = new Intent(this, Dashboard.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

	private void initViews() {
		pagingSpinner = (Spinner) findViewById(R.id.fqi_page_no);
		String[] items = generatePageNumbers();
		// A null array means no quotes, and the paging spinner then gets no adapter and no
		// listener.
		if (items != null) {
			ArrayAdapter<CharSequence> adapter2 = new ArrayAdapter<CharSequence>(this, R.layout.spinner_item_style, items);
			adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			pagingSpinner.setAdapter(adapter2);
			pagingSpinner.setOnItemSelectedListener(new PagingOnItemSelectedListener());
		} 

		sortSpinner = (Spinner) findViewById(R.id.fqi_sorting);
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.sorting_options, R.layout.spinner_item_style);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sortSpinner.setAdapter(adapter);
		sortSpinner.setOnItemSelectedListener(new SortingOnItemSelectedListener());

		preferences = new ApplicationPreferences(this);
		// A stored value of 0 means quotes are shown in full; any other value means they are
		// shortened.
		if (preferences.getQuoteEplipsizing() == 0) {
			elipsize = false;
			((ImageButton) findViewById(R.id.fqi_expand_quotes_btn)).setImageResource(R.drawable.actionbar_ic_resize_active);
		} else {
			elipsize = true;
			((ImageButton) findViewById(R.id.fqi_expand_quotes_btn)).setImageResource(R.drawable.actionbar_ic_resize_normal);
		}

		getListView().setOnScrollListener(onScrollListener);
	}
	
	AbsListView.OnScrollListener onScrollListener = new  AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}
		
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			int lastItem = firstVisibleItem + visibleItemCount;

			// Page navigation arrows are hidden in the middle of the list and shown at its top or bottom
			if ( (lastItem + 1) <= totalItemCount && (firstVisibleItem + 1) != 1 ) {
				if ( isShowingPageNavigation ) {
					hideLeftNavigationArrow();
					hideRightNavigationArrow();
					isShowingPageNavigation = false;
				}
			} else {
				// With a single page, currentPageNo is 0, the left arrow is hidden, and
				// showRightNavigationArrow finds 0 < 0 false, so no arrow appears.
				if (totalNumberOfPages > 0 && !isShowingPageNavigation) {
					if (currentPageNo < (totalNumberOfPages - 1) && currentPageNo > 0) {//block1
						showLeftNavigationArrow();
						showRightNavigationArrow();
					} else if (currentPageNo == 0) {//block2
						hideLeftNavigationArrow();//This method has animation code also including the method when to show
						showRightNavigationArrow();
					} else if (currentPageNo == (totalNumberOfPages - 1)) {	//block3
						showLeftNavigationArrow();
						hideRightNavigationArrow();//This method has animation code also including the method when to show					
					}
					isShowingPageNavigation = true;
				}
			}
		}
	};
	
	private void showLeftNavigationArrow() {
		// Repeats the page check, so block1 and block3 never show a previous arrow on the first
		// page.
		if (currentPageNo > 0) {
			final Button arrow = (Button) findViewById(R.id.fqi_previous_btn);
			arrow.setVisibility(View.VISIBLE);
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_right_in);
			animation.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.anim.decelerate_interpolator));
			arrow.startAnimation(animation);
		}
	}

	private void hideLeftNavigationArrow() {
		final Button arrow = (Button) findViewById(R.id.fqi_previous_btn);
		if (arrow.getVisibility() == View.VISIBLE) {
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_left_out);
			animation.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationEnd(Animation animation) {
					arrow.clearAnimation();
					// Hiding waits for the slide-out to finish, so the button stays visible while
					// it animates away.
					arrow.setVisibility(View.GONE);
				}

				public void onAnimationRepeat(Animation animation) {

				}

				public void onAnimationStart(Animation animation) {

				}
			});
			arrow.startAnimation(animation);
		}
	}

	private void showRightNavigationArrow() {
		// Shows the next arrow only when a later page exists; for 3 pages, that means pages 0 and
		// 1.
		if (currentPageNo < (totalNumberOfPages - 1)) {
			final Button arrow = (Button) findViewById(R.id.fqi_next_btn);
			arrow.setVisibility(View.VISIBLE);
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_left_in);
			animation.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.anim.decelerate_interpolator));
			arrow.startAnimation(animation);
		}
	}

	private void hideRightNavigationArrow() {
		final Button arrow = (Button) findViewById(R.id.fqi_next_btn);
		if (arrow.getVisibility() == View.VISIBLE) {
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.push_right_out);
			animation.setAnimationListener(new Animation.AnimationListener() {
				public void onAnimationEnd(Animation animation) {
					arrow.clearAnimation();
					arrow.setVisibility(View.GONE);
				}

				public void onAnimationRepeat(Animation animation) {

				}

				public void onAnimationStart(Animation animation) {

				}
			});
			arrow.startAnimation(animation);
		}
	}

	/**
	 * Only the page number changes here. setSelection makes the spinner report the new position to
	 * PagingOnItemSelectedListener, which starts the load.
	 */
	public void onClickPageNavigation(View v) {
		if (v.getId() == R.id.fqi_previous_btn) {
			isShowingPageNavigation = false;
			currentPageNo = currentPageNo - 1;
			pagingSpinner.setSelection(currentPageNo);
		} else if (v.getId() == R.id.fqi_next_btn) {
			isShowingPageNavigation = false;
			currentPageNo = currentPageNo + 1;
			pagingSpinner.setSelection(currentPageNo);
			isShowingPageNavigation = false;
		}
	}

	/**
	 * Saves the choice and reloads the current page, so a new adapter picks up the new ellipsizing
	 * flag.
	 */
	public void onClickQIButton(View v) {
		if (v.getId() == R.id.fqi_expand_quotes_btn) {
			if (elipsize) {
				elipsize = false;
				preferences.setQuoteEplipsizing(0);
				((ImageButton) v).setImageResource(R.drawable.actionbar_ic_resize_active);
			} else {
				elipsize = true;
				preferences.setQuoteEplipsizing(1);
				((ImageButton) v).setImageResource(R.drawable.actionbar_ic_resize_normal);
			}
			new LoadQuotesTask().execute();
		}
	}

	/**
	 * Pages hold 50 quotes each, and the count is also stored in totalNumberOfQuotes and
	 * totalNumberOfPages for the arrow logic. For example, 120 quotes leave a remainder of 20, so
	 * 120/50 = 2 plus 1 gives 3 pages, labelled "1 - 50", "51 - 100" and "101 - 120". With 100
	 * quotes there are 2 pages, and with 0 the result is null and the page total is left as it
	 * was.
	 */
	private String[] generatePageNumbers() {
		String[] listItems = null;
		
		if (loadForCategory) {
			totalNumberOfQuotes = mDbHelper.getNumberOfFilteredQuotesForCategory(headerName);
		} else {
			totalNumberOfQuotes = mDbHelper.getNumberOfFilteredQuotes();
		}
		if ( totalNumberOfQuotes > 0 ) {
			if ( (totalNumberOfQuotes%50) > 0 ) {//if there is remainder
				totalNumberOfPages = (Math.round(totalNumberOfQuotes/50)) + 1;
			} else {//if no remainder
				totalNumberOfPages = Math.round(totalNumberOfQuotes/50);
			}
			
			listItems = new String[totalNumberOfPages];
			for (int i=0; i<totalNumberOfPages; i++) {
				// The last label ends at the real total rather than at the next multiple of 50.
				if (i==totalNumberOfPages-1) {
					listItems[i] = new StringBuilder().append(i*50+1).append(" - ").append(totalNumberOfQuotes).toString();
				} else {
					listItems[i] = new StringBuilder().append(i*50+1).append(" - ").append((i+1)*50).toString();
				}
			}
			return listItems;
		} else {
			return listItems;
		}
	}
	
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
	  super.onListItemClick(l, v, position, id);
	  // position indexes only the rows of the current page, which is exactly what quotes holds.
	  if ( quotes != null ) {
		  Intent i = new Intent(this, QuotePreview.class);
		  i.putExtra("quote_id", quotes.get(position).getId());
		  startActivity(i);
	  }
	}
	

	private void populateFields() {
		// A new adapter is built on every load and gets the activity's DbHelper and the current
		// ellipsizing flag.
		FullQuotesAdapter adapter = new FullQuotesAdapter(this, R.layout.quote_index_body_author, quotes, mDbHelper, elipsize);
		setListAdapter(adapter);

		// Moves to the row saved in onPause once; later loads start at the top.
		getListView().setSelection(scrollPosition);
		scrollPosition = 0;
	}

	/**
	 * Runs each load in three steps: a progress dialog on the UI thread, the database fetch off
	 * it, then the dismissal and list refresh back on the UI thread.
	 */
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
				// Locks the activity so onPause cannot close the helper mid-query. The page index
				// and sort label are read when the query runs, so they reflect the latest choice.
				synchronized (FullQuotesIndex.this) {
				if (loadForCategory) {
					quotes = mDbHelper.fetchFilteredQuotesForCategory(currentPageNo, currentSorting, headerName);
				} else {
					quotes = mDbHelper.fetchFilteredQuotes(currentPageNo, currentSorting);
				}
				}
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			// Only a non-empty result replaces the adapter; an empty page leaves the previous list
			// on screen.
			if (quotes != null && quotes.size() > 0) {
				populateFields();
			}
		}
	}

	public class PagingOnItemSelectedListener implements AdapterView.OnItemSelectedListener {
		public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			if (!isFirstLoaded) {
				isShowingPageNavigation = false;
				// The spinner position is the zero-based page index used by the fetch queries.
				currentPageNo = pos;
				new LoadQuotesTask().execute();
			}
		}

		public void onNothingSelected(AdapterView parent) {
		}
	}

	public class SortingOnItemSelectedListener implements AdapterView.OnItemSelectedListener {
		public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			// The first callback only clears the shared flag, because onResume has already started
			// the initial load.
			if (isFirstLoaded) {
				isFirstLoaded = false;
			} else {
				isShowingPageNavigation = false;
				// The displayed label from the sorting_options array is passed as is to DbHelper
				// as the sort key. The page number is kept, so the new order applies to the page
				// being viewed.
				currentSorting = parent.getItemAtPosition(pos).toString();
				new LoadQuotesTask().execute();
			}
		}

		public void onNothingSelected(AdapterView parent) {
		}
	}

}
