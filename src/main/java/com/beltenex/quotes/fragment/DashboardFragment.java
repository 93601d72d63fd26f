/*
 * Shows a dashboard of three quote cards: a local pick, a random pick and a staff pick. Each card
 * loads in its own AsyncTask, and the tasks run as a chain: the local task starts the random task
 * when it finishes, and the random task then starts the staff-pick task. Each card is a holder
 * view with three states: progress, content and empty. bindQuote stores the quote id on the holder
 * and the author id on its image, and the click listeners read those ids back to open the preview
 * or author screens. The random card keeps a cursor of quotes that the refresh button steps
 * through. onDestroy saves the id of the current row so the next load can start from it.
 */
package com.beltenex.quotes.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;

import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.activity.QuotePreviewActivity;
import com.beltenex.quotes.activity.SearchActivity;
import com.beltenex.quotes.activity.SettingsActivity;
import com.beltenex.quotes.model.Quote;
import com.beltenex.quotes.utils.Analytics;
import com.beltenex.quotes.utils.ActivityHelper;
import com.beltenex.quotes.utils.Content;
import com.beltenex.quotes.utils.DialogUtils;
import com.beltenex.quotes.utils.ImageLoader;
import com.beltenex.quotes.utils.Prefs;
import com.beltenex.lib.utils.DeviceConfig;

import beltenex.quotes.R;

public class DashboardFragment extends BaseFragment {

    /**
     * Batch of random quotes behind the random card. It is set in RandomQuoteTask.showRandomResult
     * and advanced by showNextRandomQuote. It is null when nothing usable was loaded, and it is
     * closed in onDestroy after its current id is saved.
     */
    Cursor randomCursor;
    private ImageButton randomButton;
    private Content quoteStore;

    /**
     * Staff-pick card. Its view tag holds the bound quote's id, which globalBodyListener reads.
     */
    View globalHolder;

    View localHolder;

    private View randomHolder;


    public DashboardFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The local and staff-pick tasks read from this store on their background threads, so it
        // must exist before LocalQuoteTask is started below.
        quoteStore = new Content();

        View view = getView();

        globalHolder = view.findViewById(R.id.qod_holder_global);
        localHolder = view.findViewById(R.id.qod_holder_local);
        randomHolder = view.findViewById(R.id.qod_holder_random);

        randomButton = (ImageButton) view.findViewById(R.id.dashboard_random_btn);
        // Tapping the refresh button advances the random card. If no usable cursor is held, it
        // reloads the cursor instead.
        randomButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNextRandomQuote();
            }
        });

        // Setting up global QoD Holder
        ((TextView) globalHolder.findViewById(R.id.qod_title)).setText(R.string.dashboard_qod_staff_pick);

        // Setting up local QoD Holder
        ((TextView) localHolder.findViewById(R.id.qod_title)).setText(R.string.dashboard_qod_local);

        // Setting up random QoD Holder
        ((TextView) randomHolder.findViewById(R.id.qod_title)).setText(R.string.dashboard_qod_random);

        // Each body listener reads the quote id that bindQuote put on its holder. Until a quote is
        // bound the tag is null, so a tap during loading or on an empty card does nothing.
        globalHolder.findViewById(R.id.qod_body).setOnClickListener(globalBodyListener);
        localHolder.findViewById(R.id.qod_body).setOnClickListener(localBodyListener);
        randomHolder.findViewById(R.id.qod_body).setOnClickListener(randomBodyListener);

        globalHolder.findViewById(R.id.qod_image).setVisibility(View.VISIBLE);
        localHolder.findViewById(R.id.qod_image).setVisibility(View.VISIBLE);
        randomHolder.findViewById(R.id.qod_image).setVisibility(View.VISIBLE);

        // One listener serves all three images because each image carries its own author id as its
        // tag.
        globalHolder.findViewById(R.id.qod_image).setOnClickListener(imageClickListener);
        localHolder.findViewById(R.id.qod_image).setOnClickListener(imageClickListener);
        randomHolder.findViewById(R.id.qod_image).setOnClickListener(imageClickListener);

        // Starts the load chain with the local card. executeOnExecutor with the thread pool exists
        // only from Honeycomb on, so older devices fall back to execute().
        if (DeviceConfig.isHoneycombOrLater()) {
            new LocalQuoteTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            new LocalQuoteTask().execute();
        }

        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true);
    }

    private View.OnClickListener imageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Object tag = view.getTag();
            // The tag is the author id that bindQuote set. It is null before binding, and the tap
            // is then ignored.
            if (tag != null)
                QuotesHelper.startActivityAuthor(getActivity(), (Integer) tag);
        }
    };

    private View.OnClickListener globalBodyListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = globalHolder.getTag();
            if (tag != null) {
                showQuotePreview(Content.ContentType.STAFF_PICK, (Integer) tag);
            }
        }
    };

    private View.OnClickListener localBodyListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = localHolder.getTag();
            if (tag != null) {
                showQuotePreview(Content.ContentType.LOCAL_PICK, (Integer) tag);
            }
        }
    };

    private View.OnClickListener randomBodyListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = randomHolder.getTag();
            if (tag != null) {
                showQuotePreview(Content.ContentType.RANDOM_PICK, (Integer) tag);
            }
        }
    };

    /**
     * The extras use the keys "quote_id" and "content_type", the same keys FilteredQuotesFragment
     * sends to the preview screen.
     */
    private void showQuotePreview(Content.ContentType type, int id) {
        Bundle args = new Bundle();
        args.putInt("quote_id", id);
        args.putSerializable("content_type", type);

        Intent intent = new Intent(getActivity(), QuotePreviewActivity.class);
        intent.putExtras(args);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dashboard, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_dashboard, menu);
        // Pro users never see the upgrade entry.
        if (BQApp.isPro()) {
            menu.removeItem(R.id.action_upgrade);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item matched here returns true. Any other item id is left to the superclass, and
        // its result is returned.
        if (item.getItemId() == R.id.action_search) {
            Analytics.trackDashboardEvent("SEARCH");
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            startActivity(intent);
        } else if (item.getItemId() == R.id.action_feedback) {
            Analytics.trackDashboardEvent("SEND_FEEDBACK");
            ActivityHelper.sendFeedback(getActivity());
        } else if (item.getItemId() == R.id.action_about) {
            Analytics.trackDashboardEvent("ABOUT");
            DialogUtils.showAboutDialog(getFragmentManager());
        } else if (item.getItemId() == R.id.action_settings) {
            Analytics.trackDashboardEvent("SETTINGS");
            Intent intent = new Intent(getActivity(), SettingsActivity.class);
            startActivity(intent);
        } else if (item.getItemId() == R.id.action_upgrade) {
            // The pro status is checked again here, so a stale menu can never open the upgrade
            // dialog for a pro user.
            if (!BQApp.isPro()) {
                DialogUtils.showUpgradeDialog(getFragmentManager(), false, "DASHBOARD");
            }
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void bindQuote(View holder, Quote quote) {
        ((TextView) holder.findViewById(R.id.qod_body)).setText(quote.getText());
        ((TextView) holder.findViewById(R.id.qod_author)).setText(quote.getAuthor().getName());
        // These two tags link the card to the quote and its author. The click listeners depend on
        // them being set here.
        holder.setTag(quote.getId());
        ImageButton image = (ImageButton) holder.findViewById(R.id.qod_image);
        image.setTag(quote.getAuthor().getId());
        Bitmap bmp = ImageLoader.loadBitmap(quote.getAuthor().getImageName());
        // If the author has no loadable image, the placeholder drawable is shown instead, so the
        // button is never left blank or with an earlier author's picture.
        if (bmp != null)
            image.setImageBitmap(bmp);
        else
            image.setImageResource(R.drawable.author_placeholder);

        image.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in));
    }

    /**
     * Exactly one of progress, content and empty is visible after each of these three helpers
     * runs.
     */
    private void showLoading(View holder) {
        holder.findViewById(R.id.qod_progress).setVisibility(View.VISIBLE);
        holder.findViewById(R.id.qod_content).setVisibility(View.GONE);
        holder.findViewById(R.id.qod_empty).setVisibility(View.GONE);
    }

    private void showContent(View holder) {
        holder.findViewById(R.id.qod_progress).setVisibility(View.GONE);
        holder.findViewById(R.id.qod_empty).setVisibility(View.GONE);

        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        holder.findViewById(R.id.qod_content).setVisibility(View.VISIBLE);
        holder.findViewById(R.id.qod_content).startAnimation(anim);
    }

    private void showEmpty(View holder) {
        holder.findViewById(R.id.qod_progress).setVisibility(View.GONE);
        holder.findViewById(R.id.qod_content).setVisibility(View.GONE);

        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
        holder.findViewById(R.id.qod_empty).setVisibility(View.VISIBLE);
        holder.findViewById(R.id.qod_empty).startAnimation(anim);
    }

    /**
     * First link of the load chain. The random quote is loaded once the local card has been shown,
     * filled or empty.
     */
    private class LocalQuoteTask extends AsyncTask<String, Void, Quote> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading(localHolder);
        }

        @Override
        protected Quote doInBackground(String... params) {
            return loadLocalQuote(params);
        }

        @Override
        protected void onPostExecute(Quote quote) {
            showLocalQuote(quote);
        }

        protected Quote loadLocalQuote(String... params) {
            return quoteStore.getLocalQuote();
        }

        protected void showLocalQuote(Quote quote) {
            // The task can finish after the fragment has been detached. In that case nothing is
            // drawn, and the random task is not started, so the rest of the chain is skipped.
            if (isAdded()) {
                if (quote == null) {
                    showEmpty(localHolder);
                } else {
                    showContent(localHolder);
                    bindQuote(localHolder, quote);
                }
                // Starting from here, rather than alongside the local task, keeps the cards
                // loading in order. It runs whether the local card ended empty or filled.
                if (DeviceConfig.isHoneycombOrLater()) {
                    new RandomQuoteTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    new RandomQuoteTask().execute();
                }
            }
        }
    }

    /**
     * The last link of the load chain. Only RandomQuoteTask.showRandomResult starts it.
     */
    private class StaffPickTask extends AsyncTask<String, Void, Quote> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading(globalHolder);
        }

        @Override
        protected Quote doInBackground(String... params) {
            return loadStaffPick(params);
        }

        @Override
        protected void onPostExecute(Quote quote) {
            showStaffPick(quote);
        }

        protected Quote loadStaffPick(String... params) {
            return quoteStore.getStaffPickQuote();
        }

        protected void showStaffPick(Quote quote) {
            if (isAdded()) {
                if (quote == null) {
                    showEmpty(globalHolder);
                } else {
                    showContent(globalHolder);
                    bindQuote(globalHolder, quote);
                }
            }
        }
    }

    /**
     * Loads a cursor of random quotes rather than a single quote. The cursor is handed over to the
     * fragment's randomCursor, which then owns it.
     */
    private class RandomQuoteTask extends AsyncTask<Integer, Void, Void> {

        private Cursor loadedCursor;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading(randomHolder);
        }

        @Override
        protected Void doInBackground(Integer... params) {
            return loadRandomCursor(params);
        }

        @Override
        protected void onPostExecute(Void ignore) {
            showRandomResult(ignore);
        }

        protected Void loadRandomCursor(Integer... params) {
            // This is the id saved in onDestroy. A stored 0 becomes 1 before the query, so the
            // database never receives 0 here.
            int lastId = Prefs.getInt("key_random_quote_id");
            if (lastId == 0) {
                lastId++;
            }

            // Written to this task's field on the background thread. AsyncTask makes the write
            // visible to onPostExecute on the UI thread.
            loadedCursor = BQApp.getDatabase().getRandomQuotes(lastId);
            return null;
        }

        protected void showRandomResult(Void ignore) {
            if (isAdded()) {
                // Closes the previous batch before replacing it. The identity check keeps the
                // cursor that is about to be stored from being closed.
                if (randomCursor != null && randomCursor != loadedCursor) {
                    randomCursor.close();
                }
                randomCursor = loadedCursor;
                // Null, closed and zero-row cursors all end the same way. For example, a cursor
                // with getCount() 0 is closed, randomCursor becomes null, and the card shows
                // empty. The next button tap then reloads through showNextRandomQuote.
                if (randomCursor == null || randomCursor.isClosed()
                        || randomCursor.getCount() == 0) {
                    if (randomCursor != null) {
                        randomCursor.close();
                    }
                    randomCursor = null;
                    showEmpty(randomHolder);
                } else {
                    showContent(randomHolder);
                    // The quote is read from whatever row the cursor is positioned on when it is
                    // returned.
                    Quote quote = new Quote(randomCursor);
                    bindQuote(randomHolder, quote);
                }
                // The staff-pick card is loaded whether the random card ended filled or empty. A
                // reload started from showNextRandomQuote also ends here, so it loads the staff
                // pick again.
                if (DeviceConfig.isHoneycombOrLater()) {
                    new StaffPickTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    new StaffPickTask().execute();
                }
            } else if (loadedCursor != null) {
                loadedCursor.close();
            }
        }
    }

    /**
     * Steps through the held cursor without querying again. A fresh load is started only when
     * there is no open cursor.
     */
    final void showNextRandomQuote() {
        if (randomCursor == null || randomCursor.isClosed()) {
            if (DeviceConfig.isHoneycombOrLater()) {
                new RandomQuoteTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                new RandomQuoteTask().execute();
            }
            return;
        }

        // The position wraps around. With three rows and the cursor on row 2, moveToNext fails and
        // moveToFirst moves back to row 0.
        if (!randomCursor.moveToNext()) {
            randomCursor.moveToFirst();
        }
        Quote quote = new Quote(randomCursor);
        // Records in the database that the quote has been displayed.
        BQApp.getDatabase().markQuoteShown(quote.getId());
        showRandomQuote(quote);
    }

    private void showRandomQuote(Quote quote) {
        bindQuote(randomHolder, quote);

        // Content slides with the to_top animation while the button spins with rotate, so each tap
        // shows a visible change even if the same quote comes back.
        Animation rotate = AnimationUtils.loadAnimation(getActivity(), R.anim.to_top);
        randomHolder.findViewById(R.id.qod_content).startAnimation(rotate);

        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
        randomButton.startAnimation(anim);
    }

    @Override
    public void onDestroy() {
        // Saves the id of the row the random cursor is on. loadRandomCursor reads it back on the
        // next load, and then the cursor is closed.
        if (randomCursor != null && !randomCursor.isClosed()) {
            Quote quote = new Quote(randomCursor);
            Prefs.putInt("key_random_quote_id", quote.getId());
            randomCursor.close();
        }
        super.onDestroy();
    }
}
