/*
 * Pages through the quotes in QuoteSession's shared cursor, one page per row. onActivityCreated
 * picks arguments from saved state under "cached_arguments" or else the fragment arguments.
 * LoadQuoteTask passes them to QuoteSession.load off the main thread. onQuoteLoaded then shows
 * either the empty view or a QuotePagerAdapter opened at the session's start position. Menu, share
 * and widget actions find the visible quote by moving the shared cursor to the pager's current
 * item. A confirmed single tap toggles the action bar and low-profile mode, and a delayed runnable
 * hides the bar again.
 */
package com.beltenex.quotes.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.a.b.d_2;
import com.beltenex.lib.util.DeviceConfig;
import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.activity.FullScreenQuoteActivity;
import com.beltenex.quotes.appwidget.BQWidgetUpdateService;
import com.beltenex.quotes.model.Author;
import com.beltenex.quotes.model.Quote;
import com.beltenex.quotes.utils.ActivityHelper;
import com.beltenex.quotes.utils.Analytics;
import com.beltenex.quotes.utils.Content;
import com.beltenex.quotes.utils.DialogUtils;
import com.beltenex.quotes.utils.ImageUrls;
import com.beltenex.quotes.utils.Logger;
import com.beltenex.quotes.utils.Prefs;
import com.beltenex.quotes.utils.QuoteSession;
import com.beltenex.quotes.view.CheckableImageButton;

import beltenex.quotes.R;

public class QuotePreviewFragment extends BaseFragment {

    public static final String TAG = QuotePreviewFragment.class.getName();

    ViewPager viewPager;
    GestureDetector gestureDetector;
    /**
     * Built with this fragment so the listener can reach the pager and its helpers.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);
    private Handler handler = new Handler();
    /**
     * Posted by scheduleHide and removed in onStop.
     */
    private Runnable hideControlsRunnable = new HideControlsRunnable(this);


    /**
     * The bundle is what LoadQuoteTask later hands to QuoteSession.load.
     */
    public static QuotePreviewFragment newInstance(Bundle args) {
        QuotePreviewFragment f = new QuotePreviewFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewPager = (ViewPager) getView().findViewById(R.id.viewpager);
        viewPager.setSaveEnabled(false);
        viewPager.setOnPageChangeListener(pageChangeListener);

        gestureDetector = new GestureDetector(getActivity(), new TapGestureListener());
        viewPager.setOnTouchListener(new ViewPagerTouchListener(this));

        Bundle args = null;
        // The saved bundle wins over the arguments because onSaveInstanceState wrote the visible
        // quote's id and cursor position into it.
        if (savedInstanceState != null) {
            args = savedInstanceState.getBundle("cached_arguments");
        }
        if (args == null) {
            args = getArguments();
        }
        // Uses the thread pool on Honeycomb and later, where plain execute() would queue behind
        // other tasks.
        if (DeviceConfig.isHoneycombOrLater()) {
            new LoadQuoteTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, args);
        } else {
            new LoadQuoteTask().execute(args);
        }

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_quote_preview, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_quote_preview, menu);
        // Devices without app widget support lose the widget action.
        if (!BQApp.isAppWidgetSupported()) {
            menu.removeItem(R.id.action_show_in_widget);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Null until a session cursor exists. In that case the matching case does not return, and
        // the method ends with false.
        Quote q = getCurrentQuote();

        switch (item.getItemId()) {
            case R.id.action_full_screen:
                if (q != null) {
                    openFullScreen(q);
                    return true;
                }
            case R.id.action_set_as_qod:
                if (q != null) {
                    Analytics.logEvent("SET_AS_QOD");
                    new Content().setQuoteOfTheDay(q.getId());
                    sendWidgetAction("com.beltenex.quotes.appwidget.BQBaseAppWidgetProvider.ACTION_RANDOM_BTN_CLICKED");
                    return true;
                }
            case R.id.action_show_in_widget:
                if (q != null) {
                    Analytics.logEvent("SHOW_IN_APPWIDGET");
                    sendWidgetAction("com.beltenex.quotes.appwidget.BQBaseAppWidgetProvider.ACTION_SHOW_IN_APPWIDGET");
                    return true;
                }
            case R.id.action_report_mistake:
                if (q != null) {
                    Analytics.logEvent("REPORT_MISTAKE");
                    DialogUtils.showReportDialog(getFragmentManager(), q);
                    return true;
                }
        }
        return false;
    }

    /**
     * Only the quote id is passed; the full-screen activity gets everything else from that id.
     */
    private void openFullScreen(Quote q) {
        Analytics.logEvent("FULL_SCREEN");
        Intent intent = new Intent(getActivity(), FullScreenQuoteActivity.class);
        intent.putExtra("quote_id", q.getId());
        startActivity(intent);
    }

    /**
     * Re-reads the visible quote and sends the action name with the quote and author ids to the
     * widget update service; nothing is sent without a cursor.
     */
    private void sendWidgetAction(String action) {
        Quote q = getCurrentQuote();
        if (q != null) {
            Intent i = new Intent(getActivity(), BQWidgetUpdateService.class);
            i.putExtra("action", action);
            i.putExtra("quote_id", q.getId());
            i.putExtra("author_id", q.getAuthor().getId());
            getActivity().startService(i);
        }
    }

    /**
     * Moves the shared session cursor to the visible page as a side effect, so any later reader
     * sees the cursor at that row. Returns null when no session is loaded.
     */
    private Quote getCurrentQuote() {
        Quote q = null;
        Cursor c = QuoteSession.getCursor();
        if (c != null) {
            c.moveToPosition(viewPager.getCurrentItem());
            q = new Quote(c);
        }
        return q;
    }

    private void saveArguments(Bundle args) {
        QuoteSession.load(args);
    }

    /**
     * Fills three info lines. Example: position 4 of 20 gives "5" and "20". A quote number of 15
     * with 10 seen gives 5 unseen, while a difference of zero or less gives the seen-all text.
     */
    private void updateQuotePositionInfo(int position) {
        Logger.debug(TAG, "updateQuotePositionInfo: " + position);
        Cursor c = QuoteSession.getCursor();
        if (c != null) {
            c.moveToPosition(position);
            Quote q = new Quote(c);
            String s1 = QuoteSession.getStatsTitle();
            String s2 = getString(R.string.quote_preview_items_stats, position + 1, QuoteSession.getCount());

            int countUnseen = q.getNumber() - QuoteSession.getSeenCount();
            String s3 = countUnseen > 0 ?
                getString(R.string.quote_preview_unseen_count, countUnseen) :
                getString(R.string.quote_preview_seen_all)
            ;
            ((TextView) getView().findViewById(R.id.info1)).setText(s1);
            ((TextView) getView().findViewById(R.id.info2)).setText(s2);
            ((TextView) getView().findViewById(R.id.info3)).setText(s3);
        }
    }

    /**
     * Writes quote_id and position_in_cursor into the fragment's own arguments bundle when one
     * exists, or into a new bundle. It stores that bundle under "cached_arguments" for
     * onActivityCreated to prefer on restore. Nothing is saved when no cursor is loaded.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        Bundle bundle = null;
        if (outState != null) {
            Cursor c = QuoteSession.getCursor();
            if (c != null) {
                c.moveToPosition(viewPager.getCurrentItem());
                Quote q = new Quote(c);
                bundle = getArguments();
                if (bundle == null) {
                    bundle = new Bundle();
                }

                bundle.putInt("quote_id", q.getId());
                bundle.putInt("position_in_cursor", c.getPosition());

                outState.putBundle("cached_arguments", bundle);
            }
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        String itemsQuery = QuoteSession.getItemsState();
        Logger.debug("DEXT", "Items: " + itemsQuery);
        // A null or empty item state is not written.
        if (!TextUtils.isEmpty(itemsQuery)) BQApp.getDatabase().saveItemsState(itemsQuery);

        super.onPause();
    }

    @Override
    public void onStop() {
        // Stops a pending hide from touching the action bar after the fragment stops.
        handler.removeCallbacks(hideControlsRunnable);
        super.onStop();
    }

    /**
     * Removing first leaves at most one pending hide, and each call restarts the delay, given in
     * milliseconds.
     */
    private void scheduleHide(int delay) {
        handler.removeCallbacks(hideControlsRunnable);
        handler.postDelayed(hideControlsRunnable, delay);
    }

    /**
     * Callers check isHoneycombOrLater first, since these flags need API 11.
     */
    @TargetApi(11)
    private void setFullscreen(boolean b) {
        if (b) {
            viewPager.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        } else {
            viewPager.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * The Quote result is always null. The loaded data lives in QuoteSession, and arguments is
     * kept for the error message.
     */
    private class LoadQuoteTask extends AsyncTask<Bundle, Void, Quote> {

        private Bundle arguments;

        @Override
        protected Quote doInBackground(Bundle... args) {
            return loadInBackground(args);
        }

        @Override
        protected void onPostExecute(Quote quote) {
            onQuoteLoaded(quote);
        }

        protected Quote loadInBackground(Bundle... args) {
            // Only the first bundle is used; a null bundle skips loading, which leads to the empty
            // view.
            arguments = args[0];
            if (arguments != null) {
                saveArguments(arguments);
            }
            return null;
        }

        protected void onQuoteLoaded(Quote quote) {
            // A detached fragment has no view to update, so the result is dropped.
            if (!isAdded()) return;

            getView().findViewById(R.id.progressbar).setVisibility(View.GONE);
            getView().findViewById(R.id.quote_preview_container).setVisibility(View.VISIBLE);

            if (QuoteSession.getCursor() == null) { // nothing loaded, show the empty view
                String errorInfo = QuoteSession.getErrorInfo();
                // When the session gives no error text, a fallback is built from the bundle and
                // start position.
                if (errorInfo == null) {
                    errorInfo = "Content is Null, bundle: " + arguments + " | StartPositionInCursor: " + QuoteSession.getStartPosition();
                }
                Analytics.logError("DATA_LOAD_ERROR", "quote_preview_2", errorInfo);
                getView().findViewById(R.id.quote_preview_empty).setVisibility(View.VISIBLE);
            }
            else {
                getView().findViewById(R.id.quote_preview_empty).setVisibility(View.GONE);
                QuotePagerAdapter pagerAdapter = new QuotePagerAdapter(getActivity(), QuoteSession.getCursor());
                viewPager.setAdapter(pagerAdapter);
                // The start position comes from QuoteSession.load, and the info lines are then
                // filled for that page.
                viewPager.setCurrentItem(QuoteSession.getStartPosition());
                updateQuotePositionInfo(viewPager.getCurrentItem());
            }
        }
    }

    private class TapGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Toggles the action bar, together with low-profile mode on Honeycomb and later. Showing
         * it also schedules a hide after 10000 ms. Returns false so the tap is not reported as
         * consumed, and it assumes the host is an ActionBarActivity.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                ActionBar ab = ((ActionBarActivity) activity).getSupportActionBar();
                if (ab.isShowing()) {
                    if (DeviceConfig.isHoneycombOrLater()) setFullscreen(true);
                    ab.hide();
                } else {
                    if (DeviceConfig.isHoneycombOrLater()) setFullscreen(false);
                    ab.show();
                    scheduleHide(10000);
                }
            }
            return false;
        }

    }

    /**
     * Page count comes from QuoteSession.getCount rather than from the cursor, and each page's
     * views are wired to the listeners built here.
     */
    class QuotePagerAdapter extends PagerAdapter implements View.OnClickListener {

        private final Cursor cursor;
        private LayoutInflater inflater;
        private boolean useTapZones;
        private View.OnClickListener tapZoneListener = new TapZoneClickListener(this);

        public QuotePagerAdapter(Context ctx, Cursor cursor) {
            this.cursor = cursor;
            inflater = LayoutInflater.from(ctx);
            // The tap-zone preference is read once per adapter, so a change shows only when a new
            // adapter is built.
            useTapZones = Prefs.getBoolean("app_preference_use_tapzones");
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // Moves the shared session cursor, which getCurrentQuote repositions again before use.
            cursor.moveToPosition(position);
            Quote q = new Quote(cursor);
            // The author comes from the cursor row before resolveQuote replaces q. The text,
            // category and favourite state below come from the resolved quote.
            Author a = q.getAuthor();
            q = QuoteSession.resolveQuote(q);

            View page = inflater.inflate(R.layout.view_quote_preview, null);

            View clickTarget = page.findViewById(R.id.author_info_holder);
            // The author id tag is what AuthorInfoClickListener gets from the clicked view.
            clickTarget.setTag(a.getId());
            clickTarget.setOnClickListener(new AuthorInfoClickListener(this));

            // Share is handled by this adapter's onClick.
            page.findViewById(R.id.quote_share).setOnClickListener(this);

            String c = String.format(getString(R.string.quote_preview_category), q.getCategoryName());

            ((TextView) page.findViewById(R.id.quote_category)).setText(c);
            ((TextView) page.findViewById(R.id.quote_body)).setText(q.getText());
            ((TextView) page.findViewById(R.id.quote_author)).setText(a.getName());
            ((TextView) page.findViewById(R.id.quote_author_bio)).setText(Html.fromHtml(a.getBio()));

            // Quote text is selectable only on Honeycomb and later; older versions instead clear
            // ellipsizing on the author bio.
            if (DeviceConfig.isHoneycombOrLater()) {
                ((TextView) page.findViewById(R.id.quote_body)).setTextIsSelectable(true);
            } else { // pre-honeycomb
                ((TextView) page.findViewById(R.id.quote_author_bio)).setEllipsize(null);
            }

            page.findViewById(R.id.quote_holder).setOnTouchListener(new QuoteHolderTouchListener(this));

            d_2.a().a(ImageUrls.buildUrl(a.getImageKey()), (ImageView) page.findViewById(R.id.quote_author_img));

            CheckableImageButton favourite = (CheckableImageButton) page.findViewById(R.id.quote_is_favourite);
            favourite.setChecked(q.isFavourite());
            // The quote is stored on the button for FavouriteClickListener.
            favourite.setTag(q);
            favourite.setOnClickListener(new FavouriteClickListener(this));

            ((ViewPager) container).addView(page);

            // Both tap zones stay hidden unless the preference is on, and they share one listener.
            if (useTapZones) {
                View l = page.findViewById(R.id.preview_tapzone_left);
                View r = page.findViewById(R.id.preview_tapzone_right);
                l.setVisibility(View.VISIBLE);
                r.setVisibility(View.VISIBLE);
                l.setOnClickListener(tapZoneListener);
                r.setOnClickListener(tapZoneListener);
            }

            return page;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return QuoteSession.getCount();
        }


        /**
         * Shares the quote at the pager's current item, which is the page whose share button is
         * visible.
         */
        @Override
        public void onClick(View v) {
            Quote q = getCurrentQuote();

            if (q != null) {
                Analytics.logShare("SHARE_WITH_OTHERS");
                ActivityHelper.shareQuote(getActivity(), q);
            }
        }

    }
}
