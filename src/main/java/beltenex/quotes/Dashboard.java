/*
 * Main screen: shows the quote of the day, opens the app's other sections and decides which
 * prompts appear when it is created. onCreate counts launches to show a rating dialog once, may
 * show an ad-choice dialog, and shows an ad dialog only when neither of those appeared.
 * LoadQODTask reads the quote of the day in the background into currentQuote, both in onCreate and
 * on every resume, and a single tap on the quote uses currentQuote to open QuotePreview. onStop
 * cancels the latest task, dismisses the open dialogs and ends the analytics session that onStart
 * began.
 */
package beltenex.quotes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import beltenex.quotes.utils.AdManager;
import beltenex.quotes.utils.DbHelper;
import beltenex.quotes.utils.FlurryManager;
import beltenex.quotes.utils.Quote;
import beltenex.quotes.utils.SharingUtils;

public class Dashboard extends Activity {
	public static final String KEY_OPEN_COUNT = "app_open_count";
	public static final int Menu1 = 2;
	public static final int Menu2 = 3;
	public static final int Menu3 = 4;
	GestureDetector gestureDetector;
	private AdWebviewDialog mAdWebviewDialog;
	private AdChoicelDialog mAdChoiceDialog;
	private LoadQODTask loadQODTask;
	private Context context;
	Quote currentQuote;
	private View.OnTouchListener gestureListener;
	/**
	 * Counter limit for the ad-choice dialog. Counting up from 0, ten creates take the counter to
	 * 10 and the eleventh create shows the dialog and resets it.
	 */
	private static final int DISPLAY_AD_CHOICE_INTERVAL = 10;

	public void onStop() {
		super.onStop();
		if (this.loadQODTask != null) {
			// With cancel(false) a load already running finishes, but AsyncTask then skips
			// onPostExecute, so no text views are touched after the stop.
			this.loadQODTask.cancel(false);
		}
		if (this.mAdWebviewDialog != null && this.mAdWebviewDialog.isShowing()) {
			mAdWebviewDialog.dismiss();			
		}
		if (this.mAdChoiceDialog != null && this.mAdChoiceDialog.isShowing()) {
			mAdChoiceDialog.dismiss();
			// Resetting the ad notification choice counter
			ApplicationPreferences appPrefs = new ApplicationPreferences(this);
			// Setting the counter to the limit means the next onCreate finds it not below 10 and
			// shows the choice dialog again.
			appPrefs.setAdDashboardCounter(DISPLAY_AD_CHOICE_INTERVAL);
		}
		FlurryAgent.onEndSession(this);
	}

	public void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	public void onResume() {
		super.onResume();
		this.loadQODTask = new LoadQODTask();
		// Starts a new load on every resume and replaces the stored reference, so onStop cancels
		// only the most recent task.
		this.loadQODTask.execute();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dashboard);
		context = this;

		// Returns true only on the create that shows the rating dialog; this suppresses the ad
		// dialog below.
		boolean popupDisplayed = checkOpenCount();
		boolean addChoiceDialogOpened = false;

		// Ads display code
		ApplicationPreferences appPrefs = ((MyApplication) this.getApplicationContext()).getApplicationPreferences();
		if (appPrefs.isAppFirstOpened()) {
			mAdChoiceDialog = new AdChoicelDialog(this);
			mAdChoiceDialog.show();
			appPrefs.setAppFirstOpened();
			addChoiceDialogOpened = true;
		}
		// The counter only moves while notification ads are turned off. A stored 10 shows the
		// dialog and resets to 0; anything lower is increased by one.
		if (!appPrefs.showNotificationAds()) {
			int counter = appPrefs.getAdDashboardCounter();
			if (counter < DISPLAY_AD_CHOICE_INTERVAL) {
				appPrefs.setAdDashboardCounter(counter + 1);
			} else {
				appPrefs.setAdDashboardCounter(0);
				mAdChoiceDialog = new AdChoicelDialog(this);
				mAdChoiceDialog.show();
				addChoiceDialogOpened = true;
			}
		}
		if (AdManager.shouldDisplayAds(this)) {
			// The ad dialog appears only when no rating or ad-choice dialog opened during this
			// create and the launching intent carries initial_launch set to true.
			if ((!popupDisplayed) && (!addChoiceDialogOpened)) {
				boolean displayAd = false;
				try {
					Bundle extras = getIntent().getExtras();
					if (extras != null) {
						displayAd = extras.getBoolean("initial_launch");
					}
					if (displayAd) {
						mAdWebviewDialog = new AdWebviewDialog(this);
						mAdWebviewDialog.show();
						appPrefs.setAdDialogCounter(0);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}

		getWindow().setFormat(PixelFormat.RGBA_8888);

		this.loadQODTask = new LoadQODTask();
		this.loadQODTask.execute();

		ScrollView sv = (ScrollView) findViewById(R.id.d_qod_scroller);
		this.gestureDetector = new GestureDetector(new MyGestureDetector());
		// The same listener is attached to the body text and its scroll view, so a tap on either
		// one reaches the gesture detector.
		this.gestureListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return Dashboard.this.gestureDetector.onTouchEvent(event);
			}
		};
		TextView body = (TextView) findViewById(R.id.d_qod_body);
		body.setOnTouchListener(this.gestureListener);
		sv.setOnTouchListener(this.gestureListener);
	}

	public void onActionBarLogoClicked(View v) {
	}

	/**
	 * Chooses the target by the clicked view's id. The Facebook button opens its page directly and
	 * leaves i null, so startActivity is skipped for it.
	 */
	public void OnClickDashboardBtn(View v) {
		Intent i = null;
		if (v.getId() == R.id.d_authors_btn) {
			i = new Intent(this, AuthorIndex.class);
		} else if (v.getId() == R.id.d_quotes_btn) {
			i = new Intent(this, FullQuotesIndex.class);
		}  else if (v.getId() == R.id.d_global_btn) {
			i = new Intent(this, BQStats.class);
		} else if (v.getId() == R.id.d_favs_btn) {
			i = new Intent(this, FavouriteIndex.class);
		} else if (v.getId() == R.id.d_filter_btn) {
			i = new Intent(this, Filters.class);
			i.setFlags(0x40000000);
		} else if (v.getId() == R.id.d_categories_btn) {
			i = new Intent(this, CategoryIndex.class);
		} else if (v.getId() == R.id.actionbar_search_btn) {
			i = new Intent(this, SearchIndex.class);
		} else if (v.getId() == R.id.actionbar_facebook_btn) {
			FlurryManager.addEvent("like_btn_clicked");
			SharingUtils.openFacebookFanPage(this.context);
		} else if (v.getId() == R.id.actionbar_new_quotes_btn) {
			i = new Intent(this, NewQuotesIndex.class);
		}
		if (i != null) {
			startActivity(i);
		}
	}

	/**
	 * The stored count goes 0 to 4 over the first four creates. The fifth create shows the rating
	 * dialog and stores 5, and after that nothing changes, so the dialog appears only once.
	 */
	private boolean checkOpenCount() {
		boolean result = false;

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		int openCount = prefs.getInt(KEY_OPEN_COUNT, 0);

		if (openCount < 4) { // First four launches
			openCount++;
			prefs.edit().putInt(KEY_OPEN_COUNT, openCount).commit();
		} else if (openCount == 4) { // 5th time
			result = true;
			openCount++;
			prefs.edit().putInt(KEY_OPEN_COUNT, openCount).commit();
			displayRatingDialog();
		}

		return result;
	}

	private void displayRatingDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("I hope you're having fun! Could you spend a minute and tell us what you think about this app? Your feedback will help us improve it and make it even more enjoyable (You won't see this message again)")
		.setCancelable(false)
		.setPositiveButton("Yes, I will do it", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("http://market.android.com/search?q=beltenex.quotes"));
				startActivity(i);
			}
		})
		.setNegativeButton("No, Thanks", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Just close it
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.dashboard_menu, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		Intent i = null;
		switch (item.getItemId()) {
		case R.id.g_menu_settings:
			i = new Intent(this, ApplicationSettings.class);
			break;
		case R.id.g_menu_help:
			i = new Intent(this, Help.class);
			break;
		case R.id.g_menu_submit:
			i = new Intent(this, SubmitQuote.class);
			break;
		}
		if (i != null) {
			startActivity(i);
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Reads the quote of the day off the UI thread. A failure leaves currentQuote as it was, and
	 * onPostExecute fills the text views on the UI thread only when a quote is set.
	 */
	private class LoadQODTask extends AsyncTask<String, Void, Void> {
		protected Void doInBackground(String... params) {
			try {
				DbHelper mDbHelper = new DbHelper(Dashboard.this);
				mDbHelper.open();
				Dashboard.this.currentQuote = mDbHelper.getQOD();
				mDbHelper.close();
			} catch (Exception ex) {}
			return null;
		}

		protected void onPostExecute(Void result) {
			if (Dashboard.this.currentQuote != null) {
				((TextView) Dashboard.this.findViewById(R.id.d_qod_body)).setText(Dashboard.this.currentQuote.getBody());
				((TextView) Dashboard.this.findViewById(R.id.d_qod_author)).setText(Dashboard.this.currentQuote.getAuthor());
			}
		}
	}

	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

		public boolean onSingleTapConfirmed(MotionEvent e) {
			if (Dashboard.this.currentQuote != null) {
				FlurryManager.addEvent("qod_clicked");
				Intent i = new Intent(Dashboard.this.context, QuotePreview.class);
				i.putExtra("quote_id", String.valueOf(Dashboard.this.currentQuote.getId()));
				startActivity(i);
			}
			// Returning false leaves the tap unconsumed.
			return false;
		}
	}
}
