/*
 * Shows one quote at a time from the local database and lets the user move through quotes by
 * buttons, horizontal flings, random picks and a short history of earlier ids. Each move sets
 * currentAction, then starts a background task that fills currentQuote. That task's onPostExecute
 * calls populateInformation, which renders the quote with an animation picked by the same
 * currentAction. onResume decides the starting quote from the launch extras and reopens the
 * database helper. onStop cancels running tasks and closes the filtered cursor and the helper,
 * directly or through the tasks' onCancelled.
 */
package beltenex.quotes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.android.Facebook;
import com.flurry.android.FlurryAgent;
import com.mobfox.sdk.MobFoxView;

import java.util.ArrayList;
import java.util.Random;

import beltenex.quotes.utils.AboutAuthorDialog;
import beltenex.quotes.utils.AdManager;
import beltenex.quotes.utils.AppManager;
import beltenex.quotes.utils.DbHelper;
import beltenex.quotes.utils.FlurryManager;
import beltenex.quotes.utils.Quote;
import beltenex.quotes.utils.ReportProblemDialog;
import beltenex.quotes.utils.SharingUtils;

/**
 * Keep the lifecycle order in mind: onCreate opens mDbHelper, onStop may null it, and onResume
 * recreates it. Any code that reads mDbHelper must run after onResume.
 */
public class QuotePreview extends Activity {
    private Context context;
    /**
     * Shared between the UI thread and the worker threads. LoadQuoteTask replaces the object,
     * while LoadRandomQuoteTask overwrites its fields in place.
     */
    private Quote currentQuote;
    /**
     * Ids of earlier quotes, with the newest at the end. addIdToHistory keeps them unique and caps
     * the list at HISTORY_LIMIT entries.
     */
    private ArrayList<String> quoteHistory;
    private static final int HISTORY_LIMIT = 5;
    private LoadQuoteTask loadQuoteTask;
    private LoadRandomQuoteTask loadRandomQuoteTask;
    private AdWebviewDialog mAdWebviewDialog;
    private View.OnTouchListener gestureListener; 
    GestureDetector gestureDetector;
    /**
     * Fling thresholds in raw pixels: a fling counts only with more than 70 horizontal and less
     * than 100 vertical travel.
     */
    private int xOffset = 70;
    private int yOffset = 100;
    /**
     * Set before each task starts. LoadQuoteTask reads it when doInBackground runs, so a later
     * click that changes it before then also changes which fetch is used.
     */
    private int currentAction = ACTION_NORMAL;
    DbHelper mDbHelper;
    
    ScrollView bodyWrapper;
    /**
     * Cached between random picks. A count of 0 makes LoadRandomQuoteTask fetch a fresh cursor,
     * which is how a closed cursor gets replaced.
     */
    Cursor filteredCursor;
    int filteredQuotesCount = 0;
    
    private static final int ACTION_NORMAL = 0;
    private static final int ACTION_NEXT = 1;
    private static final int ACTION_PREVIOUS = 2;
    private static final int ACTION_PREVIOUS_HISTORY = 3;
    /**
     * Compared with mUserActionCount in populateInformation, which is incremented once per
     * rendered quote.
     */
    private static final int REPEATS_TO_SHOW_AD = 30;
	
	public static final int Menu1 = Menu.FIRST + 20;
	/**
	 * Kept in step with the favourite button background by updateFavouriteIcon. The favourite
	 * click branch uses it to decide between adding and removing.
	 */
	boolean isFavourite = false;
	/**
	 * Set in onResume when launched from either widget. A later Back press then moves the task to
	 * the background before finishing.
	 */
	private boolean openedFromWidget = false;
	
	// MobFox
	private MobFoxView mobfoxView;
	
	private Handler mHandler;
	private int mUserActionCount = 0;
	// Set from onStop until onStart. A cancelled task closes the cursor and helper only while it
	// is set, since a screen that came back in the meantime uses them.
	private boolean isStopped;
    
    @Override
    public void onStop() {
        super.onStop();
        // Set before the tasks are cancelled, so their onCancelled callbacks, which run later on
        // the main thread, see the stopped state.
        isStopped = true;

        boolean taskOneIsCancelled = false;
        boolean taskTwoIsCancelled = false;
        
        // Only a task that has not finished is cancelled. A finished task has no onCancelled left
        // to do cleanup, so the cleanup below must handle it.
        if (loadRandomQuoteTask != null && !loadRandomQuoteTask.getStatus().equals(AsyncTask.Status.FINISHED)) {
        	loadRandomQuoteTask.cancel(true);
        	taskOneIsCancelled = true;
        }
        
        if (loadQuoteTask != null && !loadQuoteTask.getStatus().equals(AsyncTask.Status.FINISHED)) {
        	loadQuoteTask.cancel(true);
        	taskTwoIsCancelled = true;
        }
        
        // A cancelled load task closes the cursor and database helper in its own onCancelled if
        // the screen is still stopped then, so they are closed here only when neither task was
        // still running.
        if (!taskOneIsCancelled && !taskTwoIsCancelled) {
            if (!(filteredCursor == null)) {
            	stopManagingCursor(filteredCursor);
            	filteredCursor.close();
            	// The cursor field is not nulled, so resetting the count is what forces the next
            	// random pick to refetch.
            	filteredQuotesCount = 0;
            }
            if (!(mDbHelper == null)) {
                mDbHelper.close();
                // Nulled so onResume knows to create and open a new helper.
                mDbHelper = null;
            }
        }
        
        // Dismissed so the ad dialog does not stay attached to a screen that is no longer visible.
        if (mAdWebviewDialog != null && mAdWebviewDialog.isShowing()) {
        	mAdWebviewDialog.dismiss();
        }
    
        // Stop the Flurry session.
        FlurryAgent.onEndSession(this);
    }

    @Override
    public void onStart(){
        super.onStart();
        // Cleared on return, so a cancelled task whose onCancelled arrives after this leaves the
        // cursor and helper open for the resumed screen.
        isStopped = false;
        //Flurry Agent 
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    }

    @Override
    public void onResume(){
        super.onResume();
        
        if (mobfoxView != null) {
            mobfoxView.resume();
        }
        
        // On the first resume onCreate has already opened the helper, so this only runs after
        // onStop closed it.
        if (mDbHelper == null) {
            mDbHelper = new DbHelper(this);
            mDbHelper.open();        
        }
        
        // getIntent is the launch intent, so every resume with extras reloads the quote those
        // extras name. That replaces a quote reached by navigation, for example after returning
        // from another screen.
        Bundle extras = getIntent().getExtras();
        
        if (extras != null) {
        	
        	// Precedence when several flags are set: small widget, then large widget, then
        	// notification, then the explicit quote_id extra.
        	boolean callFromSmallWidget = extras.getBoolean("call_from_small_widget", false);
        	boolean callFromLargeWidget = extras.getBoolean("call_from_large_widget", false);
        	
        	boolean callFromNotification = extras.getBoolean("call_from_notification", false);
        	String quoteId;
        	
        	if (callFromSmallWidget) {
        		openedFromWidget = true;
            	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            	quoteId = prefs.getString("small_widget_current_quote", null);
            } else if (callFromLargeWidget) {
            	openedFromWidget = true;
            	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            	quoteId = prefs.getString("large_widget_current_quote", null);
        	} else if (callFromNotification) {
            	// The notification path shows the current quote-of-the-day id stored in the
            	// database.
            	int id = mDbHelper.getQODId();
                quoteId = String.valueOf(id);
        	} else {
            	quoteId = extras.getString("quote_id");
            }
        	// A missing id from any source falls back to "1", the same id onCreate gives the
        	// initial quote.
        	quoteId = (quoteId != null) ? quoteId : "1";
            
            // ACTION_NORMAL makes LoadQuoteTask fetch exactly this id and makes
            // populateInformation use the bottom-in animation.
            currentAction = ACTION_NORMAL;
            loadQuoteTask = new LoadQuoteTask();
            loadQuoteTask.execute(quoteId);
        }
        
        // The counter goes up on each resume until it reaches 15. For example, counts 0 to 14
        // become 15 over fifteen resumes, and the sixteenth resume resets it to 0 and shows the
        // dialog, so the dialog appears every sixteenth resume.
        if (AdManager.shouldDisplayAds(this)) {
            ApplicationPreferences appPrefs = ((MyApplication) getApplicationContext()).getApplicationPreferences();
            int counter = appPrefs.getAdDialogCounter();
            
            if (counter < 15) {
            	appPrefs.setAdDialogCounter(++counter);
            } else {
            	appPrefs.setAdDialogCounter(0);
            	mAdWebviewDialog = new AdWebviewDialog(this);
        		mAdWebviewDialog.show();
            } 	
        }
    }
    
    @Override
    public void onPause(){
        super.onPause();
        
        if (mobfoxView != null) {
            mobfoxView.pause();
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quote_preview);
        // Kept for inner classes and dialogs that need the activity as their context.
        context = this;
        
        boolean shouldDisplayAds = AdManager.shouldDisplayAds(this);
        
     // Load MobFox ads
        if (shouldDisplayAds) {
        	// The ad holder stays hidden unless ads are enabled, so no layout space is taken
        	// otherwise.
        	LinearLayout ll = (LinearLayout) findViewById(R.id.ad_holder);
        	ll.setVisibility(View.VISIBLE);
            mobfoxView = new MobFoxView(this, "YOUR_MOBFOX_PUBLISHER_ID", false,true);
            ll.addView(mobfoxView);
        }
        
        mHandler = new Handler();
        
        FlurryManager.addEvent("quote_preview");
        
        this.getWindow().setFormat(PixelFormat.RGBA_8888);
        // Gives currentQuote an id before any load finishes, so an early next, previous or random
        // step has an id to work from.
        currentQuote = new Quote();
        currentQuote.setId("1");
        quoteHistory = new ArrayList<String>();
        
        // Opened here so onResume's null check skips a second open on the first start.
        mDbHelper = new DbHelper(this);
        mDbHelper.open();
        
        if (openedFromWidget) {
        	if (shouldDisplayAds) {
            	showLeadBoltAd();
            }
        }
        
        gestureDetector = new GestureDetector( new MyGestureDetector());
        gestureListener = new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        };
     
        RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.qp_main_parent);
        mainLayout.setOnTouchListener(gestureListener);
        
        // set touch listener to allow the slide gestures to work
        TextView category = (TextView) findViewById(R.id.qp_category);
        category.setOnTouchListener(gestureListener);
        TextView body = (TextView) findViewById(R.id.qp_body);
        body.setOnTouchListener(gestureListener);
        TextView author = (TextView) findViewById(R.id.qp_author);
        author.setOnTouchListener(gestureListener);
        
        bodyWrapper = (ScrollView) findViewById(R.id.qp_body_wrapper);
        // The ScrollView handles vertical scrolling itself. The shared listener lets a horizontal
        // fling over the quote body still reach MyGestureDetector.
        bodyWrapper.setOnTouchListener(gestureListener);
        
        initiaiteViews();
    }
    
    /**
     * FLAG_ACTIVITY_CLEAR_TOP returns to an existing Dashboard by finishing the activities above
     * it rather than stacking a new one.
     */
    public void onActionBarLogoClicked(View v) {
    	Intent i = new Intent(this, Dashboard.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
    }
    
    /**
     * Dispatches on the clicked view's id. The author and report actions do nothing when the
     * current quote lacks the id they need.
     */
    public void OnClickQAButton(View v) {
    	if (v.getId() == R.id.actionbar_abouta_btn) {
    		String id = currentQuote.getAuthorId();
    		if (id != null) {
    			FlurryManager.addEvent("about_authors_fp");
    			AboutAuthorDialog dialog = new AboutAuthorDialog(context, mDbHelper, id);
        		dialog.show();
    		}
    	} else if (v.getId() == R.id.actionbar_report_btn) {
    		String id = currentQuote.getId();
    		if (id != null) {
    			FlurryManager.addEvent("quote_report");
        		ReportProblemDialog dialog = new ReportProblemDialog(this, id);
        		dialog.show();
    		}
    	} else if (v.getId() == R.id.actionbar_share_btn) {
    		showSharingOptions();
    	}
    }
    
    /**
     * Reads display preferences once at creation. Sizes in sp: "Small" gives body 16 and author
     * 12, "Normal" gives 20 and 14, and "Large" gives 26 and 16. Any other stored value leaves
     * both sizes at 0.
     */
    private void initiaiteViews() {
    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		final int authorColor = prefs.getInt("author_font_color", ApplicationSettings.DEFAULT_AUTHOR_COLOR);
		final int quoteColor = prefs.getInt("quote_font_color", ApplicationSettings.DEFAULT_QUOTE_COLOR); 
		String fontSize = prefs.getString("quote_font_size", "Normal");
		String backgroundName = prefs.getString("background_image", "bg_default");
		// getIdentifier returns 0 when no drawable has that name, and setBackgroundResource(0)
		// then removes the background.
		int resId = context.getResources().getIdentifier(backgroundName, "drawable", getPackageName());
		
		int size = 0;
		int authorSize = 0;
		
		if (fontSize.equals("Small")) {
			size = 16;
			authorSize = (size - 4);
		} else if (fontSize.equals("Normal")) {
			size = 20;
			authorSize = (size - 6);
		} else if (fontSize.equals("Large")) {
			size = 26;
			authorSize = (size - 10);
		} 
		
        TextView author = (TextView) findViewById(R.id.qp_author);
        TextView quote = (TextView) findViewById(R.id.qp_body);
        
        author.setTextSize(authorSize);
        author.setTextColor(authorColor);
        quote.setTextColor(quoteColor);
        quote.setTextSize(size);

		RelativeLayout mainlayout = (RelativeLayout) findViewById(R.id.qp_main_parent);
        mainlayout.setBackgroundResource(resId);
    }
    
    private void showLeadBoltAd() {
    }

    /**
     * Runs on the main thread from the tasks' onPostExecute. It renders whatever currentQuote
     * holds, even when the fetch failed and the quote is unchanged.
     */
    private void populateInformation() {
    	
    	// Show ad every 30 times
    	if (mUserActionCount == REPEATS_TO_SHOW_AD) {
    		mUserActionCount = 0;
    		showLeadBoltAd();
    	}
    	mUserActionCount++;
    	
    	// update favourite
        final boolean isFavourite = mDbHelper.isQuoteInFavourites(Integer.valueOf(currentQuote.getId()));
        updateFavouriteIcon(isFavourite);
    	
    	TextView author = (TextView) findViewById(R.id.qp_author);
        TextView body = (TextView) findViewById(R.id.qp_body);
        TextView category = (TextView) findViewById(R.id.qp_category);
        author.setText(currentQuote.getAuthor());
        body.setText(currentQuote.getBody());
        // fromHtml turns the &diams; entities into diamond symbols on either side of the category
        // name.
        category.setText(Html.fromHtml( "&diams; " + currentQuote.getCategory() + " &diams;"));
        
        //set next animation
        if (currentAction == ACTION_NEXT) {
        	Animation animationOne = AnimationUtils.loadAnimation(context, R.anim.push_left_in);
    		bodyWrapper.startAnimation(animationOne);
        } else if (currentAction == ACTION_PREVIOUS || currentAction == ACTION_PREVIOUS_HISTORY) {
        	Animation animationOne = AnimationUtils.loadAnimation(context, R.anim.push_right_in);
    		bodyWrapper.startAnimation(animationOne);
        } else if (currentAction == ACTION_NORMAL) {
        	Animation animationOne = AnimationUtils.loadAnimation(context, R.anim.push_bottom_in);
    		bodyWrapper.startAnimation(animationOne);
        }
    }
    
    public void onClickQPButton(View v) {
    	
    	if (v.getId() == R.id.qp_next_btn) {
    		// next
    		getNextQuote();
    	} else if (v.getId() == R.id.qp_previous_btn) {
    		// previous
    		getPreviousQuote();
    	} else if (v.getId() == R.id.qp_random_btn) {
    		// random
    		getRandomQuote();
    	} else if (v.getId() == R.id.qp_favourite) {
    		// change favourite icon
    		if (isFavourite) {
    			// On removal the icon switches to normal only when the fade-out ends, while the
    			// database row is removed right away.
    			Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_out);
    			((Button) findViewById(R.id.qp_favourite)).startAnimation(animation);
    			animation.setAnimationListener(new Animation.AnimationListener() {

    				@Override
    				public void onAnimationStart(Animation animation) {
    				}

    				@Override
    				public void onAnimationRepeat(Animation animation) {
    				}

    				@Override
    				public void onAnimationEnd(Animation animation) {
    					((Button) findViewById(R.id.qp_favourite)).clearAnimation();
    					updateFavouriteIcon(false);
    				}
    			});
    			
    			// remove from favourites
    			mDbHelper.removeQuoteFromFavourites(Integer.valueOf(currentQuote.getId()));
    		} else {
    			// On adding, the icon is set active first so the fade-in shows the active state.
    			updateFavouriteIcon(true);
    			Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
    			((Button) findViewById(R.id.qp_favourite)).startAnimation(animation);
    			AppManager.addQuoteToFavourites(mDbHelper, Integer.valueOf(currentQuote.getId()));
    		}
    	}
    }
    
    private void showSharingOptions() {
    	// The click handler matches on each item's position in this array, so reordering the items
    	// means changing the indices there too.
    	final CharSequence[] items = {
    			"Share on Facebook",
    			"Share with other apps",
    			"Copy to clipboard",
    			"Set Quote Of The Day"
    			};
    	
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setTitle("Sharing options");
    	builder.setItems(items, new DialogInterface.OnClickListener() {
    	    public void onClick(DialogInterface dialog, int item) {
    	    	if (item == 0) {
    	    		FlurryManager.addEvent("quote_by_facebook");
        			SharingUtils.shareDefinitionOnFacebook(QuotePreview.this, currentQuote.getBody(),
        					currentQuote.getAuthor(), currentQuote.getId(), currentQuote.getAuthorImage());
        		} else if (item == 1) {
        			FlurryManager.addEvent("quote_by_others");
        			SharingUtils.shareWithOthers(context, currentQuote.getBody(), currentQuote.getAuthor());
        		} else if (item == 2) {
        			FlurryManager.addEvent("quote_by_copy");
        			SharingUtils.copyToClipboard(context, currentQuote.getBody(), currentQuote.getAuthor());
        		} else if (item == 3) {
        			// Stores the quote-of-the-day in the database first, then asks the update
        			// service to redraw widgets so they show it.
        			mDbHelper.setQOD(currentQuote.getId());
        			updateWidgetWithNewQOD();
        		}
    	    }
    	});
    	AlertDialog alert = builder.create();
    	alert.show();
    }
    
    private void updateWidgetWithNewQOD() {
    	Intent updateIntent = new Intent(context, CustomAppUpdateService.class);
        updateIntent.setAction("action_refresh_widgets");
        context.startService(updateIntent);
    }
    
 // Tasks 
    private class LoadRandomQuoteTask extends AsyncTask<String, Void, Void> {
        /**
         * Runs on a worker thread and picks one random row from the filtered cursor. The cursor is
         * fetched lazily and reused across picks.
         */
        @Override
        protected Void doInBackground(String... quoteIds) {
        	
        	try {
        		
        		if (filteredCursor == null || filteredQuotesCount == 0) {
        			filteredCursor = mDbHelper.fetchFilteredQuotes();
        			filteredQuotesCount = filteredCursor.getCount();
                	startManagingCursor(filteredCursor);
        		}
        		
        		Random number = new Random();
                // nextInt(n) yields 0 to n-1, so ten rows give positions 0 to 9. An empty result
                // makes nextInt(0) throw, and the catch below then leaves the previous quote in
                // place.
                int randInt = number.nextInt(filteredQuotesCount);
                // cursor positions are zero-based
                filteredCursor.moveToPosition(randInt);
                
                // Columns are looked up by name, so the filtered query must return author_name,
                // body, category_name, _id and author_id.
                currentQuote.setAuthor(filteredCursor.getString(filteredCursor.getColumnIndex("author_name")));
        		currentQuote.setBody(filteredCursor.getString(filteredCursor.getColumnIndex("body")));
        		currentQuote.setCategory(filteredCursor.getString(filteredCursor.getColumnIndex("category_name")));
        		currentQuote.setId(String.valueOf(filteredCursor.getInt(filteredCursor.getColumnIndex("_id"))));
        		currentQuote.setAuthorId(String.valueOf(filteredCursor.getInt(filteredCursor.getColumnIndex("author_id"))));
            } catch(Exception e) {
            	e.printStackTrace();
            }
        	// Exceptions are only printed, so onPostExecute still re-renders, possibly the quote
        	// that was already showing.
        	return null;
        }

        @Override
        protected void onPostExecute(Void result) {
        	if (!(currentQuote == null)) {
        		populateInformation();
        	}
        }
        
        @Override
        protected void onCancelled() {
        	// Does the cleanup onStop skipped for a running task, but only while the screen is
        	// still stopped.
        	if (isStopped && !(filteredCursor == null)) {
            	stopManagingCursor(filteredCursor);
            	filteredCursor.close();
            	filteredQuotesCount = 0;
            }
            if (isStopped && !(mDbHelper == null)) {
                mDbHelper.close();
                mDbHelper = null;
            }
        }
    }
    
    /**
     * The current id is pushed to history before loading, so Previous can return to it afterwards.
     */
    private void getRandomQuote() {
    	FlurryManager.addEvent("random_quote");
    	
    	// Animate random button
    	Button randomBtn = (Button) findViewById(R.id.qp_random_btn);
    	Animation anim = AnimationUtils.loadAnimation(context, R.anim.rotate);
		randomBtn.startAnimation(anim);
		
		// Add current quote id to history list
		addIdToHistory(currentQuote.getId());
		
		currentAction = ACTION_NORMAL;
		loadRandomQuoteTask = new LoadRandomQuoteTask();
        loadRandomQuoteTask.execute();
	}
    
    /**
     * Example: a history of 1,2,3,4,5 plus id 6 becomes 1 to 6, then drops index 0 to give 2 to 6.
     * Adding an id already present leaves the list and its order unchanged.
     */
    private void addIdToHistory(String id) {
    	
    	// just a simple attempt to prevent plenty of back steps through the history
    	if (!quoteHistory.contains(id)) {
    		quoteHistory.add(id);
    	}
    	
    	// sustains the history length
    	if (quoteHistory.size() > HISTORY_LIMIT) {
    		quoteHistory.remove(0);
    	}
    }
    
    /**
     * Starts the task with no argument, so LoadQuoteTask falls back to the current id and fetches
     * the row after it.
     */
    private void getNextQuote() {
    	FlurryManager.addEvent("next_quote");
    	
    	currentAction = ACTION_NEXT;
    	
    	// Add current quote id to history list
		addIdToHistory(currentQuote.getId());
    	
    	loadQuoteTask = new LoadQuoteTask();
        loadQuoteTask.execute();
    }
    
    /**
     * Pops the newest history id. For example, history 4,7 with quote 9 showing loads 7 and leaves
     * 4. The shown quote is not pushed, so going back does not build a forward path. With empty
     * history it fetches the quote before the current id.
     */
    private void getPreviousQuote() {
    	
    	FlurryManager.addEvent("previous_quote");
    	
    	if (quoteHistory.size() > 0) {
    		currentAction = ACTION_PREVIOUS_HISTORY;
    		
    		loadQuoteTask = new LoadQuoteTask();
            loadQuoteTask.execute(quoteHistory.get(quoteHistory.size() - 1));
            
            // Safe to remove right after execute, because the id string was already handed to the
            // task as its parameter.
            quoteHistory.remove(quoteHistory.size() - 1);
    	} else {
    		currentAction = ACTION_PREVIOUS;
    		
    		loadQuoteTask = new LoadQuoteTask();
            loadQuoteTask.execute();
    	}
    }
    
    /**
     * Loads one quote on a worker thread. currentAction picks an exact-id fetch, a next fetch or a
     * previous fetch relative to the given id.
     */
    private class LoadQuoteTask extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... quoteIds) {
        	try {
        		String qId;
        		
        		// An explicit id argument wins, otherwise the current quote's id is the reference
        		// point.
        		if ((quoteIds != null) && (quoteIds.length > 0)) {
        			qId = quoteIds[0];
        		} else {
        			qId = currentQuote.getId();
        		}
        		
        		// With no id nothing is fetched, yet onPostExecute still re-renders the current
        		// quote.
        		if (qId == null) {
        			return null;
        		}
        			
        		Quote quote = null;
        		
                if (currentAction == ACTION_NORMAL || currentAction == ACTION_PREVIOUS_HISTORY) {
                	quote = mDbHelper.fetchQuoteById(qId);
                } else if (currentAction == ACTION_NEXT) {
                	quote = mDbHelper.fetchNextQuoteById(qId);
                } else if (currentAction == ACTION_PREVIOUS) {
                	quote = mDbHelper.fetchPreviousQuoteById(qId);
                }
                
                // A null result, such as no next or previous row, keeps the current quote, which
                // is then shown again with the chosen animation.
                if (quote != null) {
                	currentQuote = quote;
                }
            } catch(Exception e) {
            	e.printStackTrace();
            }
        	return null;
        }

        @Override
        protected void onPostExecute(Void result) {
        	if (!(currentQuote == null)) {
        		populateInformation();
        	}
        }
        
        @Override
        protected void onCancelled() {
        	// Same stopped-only cleanup as the random task, for the case where this task was the
        	// one still running when onStop ran.
        	if (isStopped && !(filteredCursor == null)) {
            	stopManagingCursor(filteredCursor);
            	filteredCursor.close();
            	filteredQuotesCount = 0;
            }
            if (isStopped && !(mDbHelper == null)) {
                mDbHelper.close();
                mDbHelper = null;
            }
        }
    }
    
    
    /**
     * Navigates on horizontal flings. For example, a fling from x=300,y=400 to x=150,y=420 travels
     * 150 across and 20 down, and since it ends left of where it started it loads the next quote.
     * A fling ending to the right loads the previous quote.
     */
    class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {
        	
            if (Math.abs(e1.getRawX() - e2.getRawX()) > xOffset && 
            		Math.abs(e1.getRawY() - e2.getRawY()) < yOffset) {
                if(e1.getRawX() < e2.getRawX()) {
                	getPreviousQuote();
                } else {
                	getNextQuote();
                }
            }
            return isFavourite;
        }
    }
    
    /**
     * The only method that sets isFavourite, so the flag and the button background always change
     * together.
     */
    private void updateFavouriteIcon(boolean b) {
    	if (b) {
    		isFavourite = true;
    		((Button) findViewById(R.id.qp_favourite)).setBackgroundResource(R.drawable.qp_fav_btn_active);
    	} else {
    		((Button) findViewById(R.id.qp_favourite)).setBackgroundResource(R.drawable.qp_fav_btn_normal);
        	isFavourite = false;
    	}
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	
    	// The single menu entry, handled in onOptionsItemSelected by its Menu1 id.
    	menu.add(0, Menu1, 0, "Dashboard");	
    
    	return super.onCreateOptionsMenu(menu);
    }
        
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	Intent i = null;
    	
    	switch (item.getItemId()) {
   	    case Menu1:
			i = new Intent(this, Dashboard.class);
			break;
    	} 	
    	if(i != null) {           
			// NEW_TASK with CLEAR_TOP brings up Dashboard, and finish closes this screen so Back
			// does not return to it.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
  	        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
    	}

    	return super.onOptionsItemSelected(item);
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Only the first Back event is acted on, because a held key reports repeat counts above
        // zero.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
        	
        	if (openedFromWidget) {
        		// moveTaskToBack(true) sends the whole task behind other apps, so a launch from a
        		// widget returns to the home screen.
        		moveTaskToBack(true);
        	}
        	
        	finish();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
        
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
            final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result to the shared Facebook client, so an authorization started
        // while sharing from this screen can complete.
        Facebook facebook = ((MyApplication) context.getApplicationContext()).getFacebookClient();
	    facebook.authorizeCallback(requestCode, resultCode, data);	
	}
}
