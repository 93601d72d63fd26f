/*
 * Loads quote cursors on a background task and shows them as tabbed sections in a view pager with
 * a sliding tab strip. onActivityCreated reads the content type from the arguments and calls
 * reloadQuotes. The task calls getCursors off the main thread, then onPostExecute hides the
 * progress bar and either shows the empty view or passes the cursors to showCursors. The first
 * result builds the adapter and wires the pager and tab strip; later results only swap cursors
 * into that adapter. Taps open the quote pager on the tapped section's cursor, shuffled only for
 * TOP50.
 */
package com.beltenex.quotes.fragment;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltenex.lib.device.DeviceConfig;
import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.activity.QuotePagerActivity;
import com.beltenex.quotes.adapters.QuoteCursorAdapter.DisplayMode;
import com.beltenex.quotes.adapters.QuotesTabAdapter;
import com.beltenex.quotes.adapters.QuotesTabAdapter.OnQuoteClickListener;
import com.beltenex.quotes.model.Top50List;
import com.beltenex.quotes.utils.Content;
import com.beltenex.quotes.utils.Content.ContentType;
import com.beltenex.quotes.utils.Top50Loader;
import com.beltenex.quotes.view.PagerSlidingTabStrip;

import beltenex.quotes.R;

public class SectionedQuotesFragment extends BaseFragment implements OnPageChangeListener {
	Content.ContentType contentType;
	private LoadQuotesTask loadTask;

	QuotesTabAdapter adapter;
	
    /**
     * Callers must pass a bundle holding a ContentType under "content_type", because
     * onActivityCreated reads it from the arguments.
     */
    public static SectionedQuotesFragment newInstance(Bundle args) {
        SectionedQuotesFragment frag = new SectionedQuotesFragment();
        frag.setArguments(args);
        return frag;
    }
    
    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle args = getArguments();
		contentType = (ContentType) args.getSerializable("content_type");
		// A new view has a new pager, which gets its adapter from the first result again.
		adapter = null;
		reloadQuotes();
	}

	/**
	 * Runs on the background thread. TOP50 gives three cursors, one per section of the loaded
	 * top-50 list, or null when the loader has no list. LATEST and ALL give two cursors, latest
	 * then all. Any other type gives null, which onPostExecute shows as the empty view.
	 */
	private Cursor[] getCursors() {
		Cursor[] cursors = null;
		if (contentType == ContentType.TOP50) {
			Top50Loader.load();
			Top50List topCursorIds = Top50Loader.getTop50();
			if (topCursorIds != null) {
				cursors = new Cursor[3];
				cursors[0] = BQApp.getDatabase().getQuotes(topCursorIds.getFirstSectionIds());
				cursors[1] = BQApp.getDatabase().getQuotes(topCursorIds.getSecondSectionIds());
				cursors[2] = BQApp.getDatabase().getQuotes(topCursorIds.getThirdSectionIds());
			}
			
		} else if (contentType == ContentType.LATEST || contentType == ContentType.ALL) {
			cursors = new Cursor[2];
			cursors[0] = BQApp.getDatabase().getLatestQuotes();
			cursors[1] = BQApp.getDatabase().getAllQuotes();
		}
		
		return cursors;
	}
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sectioned_quotes, container, false);
    }
    
	final void reloadQuotes() {
        // Cancelling the running task keeps its late result out of showCursors, since a cancelled
        // AsyncTask gets onCancelled instead of onPostExecute.
        if (loadTask != null) {
        	loadTask.cancel(true);
        }
        loadTask = new LoadQuotesTask();
        // From Honeycomb on, plain execute queues tasks on one serial executor, so the thread pool
        // is named here. Before Honeycomb, execute already used a pool, and executeOnExecutor does
        // not exist.
        if (DeviceConfig.isHoneycombOrHigher()) {
        	loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
        	loadTask.execute();
        }
    }
    
    private void showCursors(Cursor[] cursors) {
    	// The adapter is null only for the first result on the current view, so the wiring runs
    	// once per view. For ALL, no title array is chosen and null goes to the adapter.
    	if (adapter == null) {
    		String[] sections = null;
    		if (contentType == ContentType.LATEST) {
    			sections = getResources().getStringArray(R.array.quotes_section_titles);
    		} else if (contentType == ContentType.TOP50) {
	    		sections = getResources().getStringArray(R.array.world_quotes_section_titles);
	    	}
    		ViewPager viewPager = (ViewPager) getView().findViewById(R.id.viewpager);
    		// The pager keeps no saved state, because its adapter is rebuilt and refilled after
    		// each view creation.
    		viewPager.setSaveEnabled(false);
    		adapter = new QuotesTabAdapter(getActivity(), sections, quoteClickListener);
        	adapter.setOnQuoteClickListener(tabListener);
        	adapter.setCursors(cursors);
        	viewPager.setAdapter(adapter);
        	PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) getView().findViewById(R.id.tabs);
        	tabStrip.setViewPager(viewPager);
        	// The strip forwards page changes here. The adapter is already set when this listener
        	// is registered, so onPageSelected can use it.
        	tabStrip.setOnPageChangeListener(this);
    	} else {
    		adapter.setCursors(cursors);
    		adapter.notifyDataSetChanged();
    	}
    }
    
	private class LoadQuotesTask extends AsyncTask<Void, Void, Cursor[]> {
    	
    	@Override
    	protected Cursor[] doInBackground(Void... params) {
    		return getCursors();
    	}
    	
    	@Override
    	protected void onPostExecute(Cursor[] result) {
    		// The task can finish after the fragment is detached, and then getView no longer gives
    		// this fragment's view.
    		if (isAdded()) {
    			getView().findViewById(R.id.progressbar).setVisibility(View.GONE);
    			if (result != null && result.length > 0) {
    				getView().findViewById(R.id.empty).setVisibility(View.GONE);
    				showCursors(result);
    			} else {
    				getView().findViewById(R.id.empty).setVisibility(View.VISIBLE);
    			}
    		}
    	}
    }

	@Override
	public void onPageScrollStateChanged(int state) {
		// Do nothing
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Do nothing
	}

	@Override
	public void onPageSelected(int position) {
		this.adapter.setCurrentPage(position);
	}
	
	/**
	 * Position indexes the adapter's cursor array, one cursor per tab. The bounds check drops taps
	 * on a tab that has no cursor.
	 */
	private OnQuoteClickListener tabListener = new OnQuoteClickListener() {
		
		@Override
		public void onQuoteClick(long quoteId, int position) {
			if (adapter.getCursors() != null && adapter.getCursors().length > position) {
				startActivity(QuotePagerActivity.from(getActivity()).setShuffle(contentType == ContentType.TOP50)
						.setCursor(adapter.getCursors()[position]).setStartQuote(quoteId).build());
			}
		}
	};
    
    private DisplayMode quoteClickListener = new DisplayMode() {

		@Override
		public void onImageModeClick(long quoteId, int position) {
			startActivity(QuotePagerActivity.from(getActivity()).setShuffle(contentType == ContentType.TOP50)
					.setCursor(adapter.getCursors()[position]).setStartQuote(quoteId).build());
		}

		@Override
		public void onTextModeClick(long quoteId, int position) {
			startActivity(QuotePagerActivity.from(getActivity()).setShuffle(contentType == ContentType.TOP50)
					.setCursor(adapter.getCursors()[position]).setStartQuote(quoteId).build());
		}
	};

}
