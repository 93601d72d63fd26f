/*
 * Opens a pager over quote ids taken from the intent, either user-quote Strings or database longs,
 * and starts on the page whose id matches the selected one. onCreate picks the item type and start
 * index and hands the boxed ids to the pager adapter. It also relays each page selection into a
 * subject that countChanges exposes, and adds an ad banner when the ad manager supplies one. The
 * nested factory writes the extras that onCreate reads, and the static createIntent overloads
 * forward to it.
 */
package com.beltenex.quotes.ui.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.beltenex.quotes.ui.BaseActivity;

import java.util.List;

import javax.inject.Inject;

import app.quotes.details.QuoteDetailsPagerAdapter;
import app.quotes.home.ItemType;
import app.referral.AdLevel;
import app.referral.AdManager;
import beltenex.quotes.R;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import kotlin.collections.CollectionsKt;

/**
 * Swipes through the quotes whose ids the intent carries, starting at the selected one. Long ids
 * are quotes of the database, String ids the user's own quotes. An intent with only a single
 * "key_quote_id" (as the home-screen widget sends) shows that one quote.
 */
public final class QuoteDetailsActivity extends BaseActivity implements HasSupportFragmentInjector {

    /**
     * KEY_QUOTE_ID is shared by both modes: a long extra for database quotes and a String extra
     * for the user's own ones.
     */
    private static final String KEY_QUOTE_IDS = "key_quote_ids";
    private static final String KEY_MY_QUOTE_IDS = "key_my_quote_ids";
    private static final String KEY_QUOTE_ID = "key_quote_id";

    public static final IntentFactory companion = new IntentFactory();

    /**
     * The same factory, under the name the callers written against the companion object use.
     */
    public static final IntentFactory Companion = companion;

    /**
     * Returned by supportFragmentInjector, so the pager's fragments can be injected from this
     * activity.
     */
    @Inject
    public DispatchingAndroidInjector<Fragment> fragmentInjector;

    @Inject
    public AdManager adManager;

    public Toolbar toolbar;

    private ViewPager viewPager;

    /**
     * Emits the position of each page that becomes the selected one.
     */
    private final PublishSubject<Integer> pageChanges = PublishSubject.create();

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v4_activity_quote_details);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        Intent intent = getIntent();
        String[] myQuoteIds = intent.getStringArrayExtra(KEY_MY_QUOTE_IDS);
        ItemType viewType;
        Object[] items;
        int selected = 0;
        // String ids take precedence: when both arrays are present, the long array is ignored.
        if (myQuoteIds != null) {
            viewType = ItemType.MY_QUOTE;
            items = new Object[myQuoteIds.length];
            // An absent or unmatched selected id leaves selected at 0; with duplicate ids the last
            // match wins, because the loop keeps overwriting.
            String selectedId = intent.getStringExtra(KEY_QUOTE_ID);
            for (int i = 0; i < myQuoteIds.length; i++) {
                items[i] = myQuoteIds[i];
                if (myQuoteIds[i].equals(selectedId)) {
                    selected = i;
                }
            }
        } else {
            viewType = ItemType.QUOTE;
            long[] quoteIds = intent.getLongArrayExtra(KEY_QUOTE_IDS);
            // Without an id array, a single valid id becomes a one-page list, and with neither the
            // pager is empty; an id of -1 cannot be told apart from a missing one.
            long selectedId = intent.getLongExtra(KEY_QUOTE_ID, -1L);
            if (quoteIds == null) {
                quoteIds = selectedId != -1L ? new long[]{selectedId} : new long[0];
            }
            items = new Object[quoteIds.length];
            // For example, ids [7, 12, 30] with selected id 12 give selected = 1.
            for (int i = 0; i < quoteIds.length; i++) {
                items[i] = quoteIds[i];
                if (quoteIds[i] == selectedId) {
                    selected = i;
                }
            }
        }

        viewPager = findViewById(R.id.quoteDetailsViewPager);
        // The Object[] holds Long or String values, and viewType tells the adapter which kind.
        viewPager.setAdapter(new QuoteDetailsPagerAdapter(this, viewType, items, getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pageChanges.onNext(position);
            }
        });
        // After recreation the pager restores its own position.
        if (savedInstanceState == null) {
            // Passing false jumps straight to the page instead of animating through the pages
            // before it.
            viewPager.setCurrentItem(selected, false);
        }

        View banner = adManager.createBannerView(this, AdLevel.LEVEL_2);
        // The holder is made visible only when the ad manager returns a banner.
        if (banner != null) {
            LinearLayout adViewHolder = findViewById(R.id.adViewHolder);
            adViewHolder.setVisibility(View.VISIBLE);
            adViewHolder.addView(banner);
        }
        adManager.maybeShowInterstitial(this);
    }

    /**
     * Page positions, one per page change; a page expands its header when its own position comes.
     */
    public Observable<Integer> countChanges() {
        return pageChanges;
    }

    public void showPreviousQuote() {
        // ViewPager clamps the index, so on the first page this stays put; showNextQuote likewise
        // stays on the last page.
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
    }

    public void showNextQuote() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
    }

    public static Intent createIntent(Context context, long[] quoteIds, Long selectedQuoteId) {
        return companion.createIntent(context, quoteIds, selectedQuoteId);
    }

    public static Intent createIntent(Context context, List<Long> quoteIds, Long selectedQuoteId) {
        // The list is copied into a long array and then takes the same path as the array overload.
        return companion.createIntent(context, CollectionsKt.toLongArray(quoteIds), selectedQuoteId);
    }

    public static Intent createIntent(Context context, String[] quoteIds, String selectedQuoteId) {
        return companion.createIntent(context, quoteIds, selectedQuoteId);
    }

    public static final class IntentFactory {
        private IntentFactory() {}

        // Fills in the default for the selected id (bit 4) when its bit is set
        public static Intent createIntent$default(IntentFactory factory, Context context, long[] quoteIds, Long selectedQuoteId, int mask, Object marker) {
            return factory.createIntent(context, quoteIds, (mask & 4) != 0 ? null : selectedQuoteId);
        }

        /**
         * A null selected id starts at the first quote.
         */
        public final Intent createIntent(Context context, long[] quoteIds, Long selectedQuoteId) {
            Intent intent = new Intent(context, QuoteDetailsActivity.class);
            // A null array is allowed: onCreate then falls back to the single selected id, so
            // (null, 5L) opens one page.
            intent.putExtra(KEY_QUOTE_IDS, quoteIds);
            // Without a selected id, onCreate reads the default -1, matches nothing and starts at
            // index 0.
            if (selectedQuoteId != null) {
                intent.putExtra(KEY_QUOTE_ID, selectedQuoteId.longValue());
            }
            return intent;
        }

        /**
         * The user's own quotes, by their String ids.
         */
        public final Intent createIntent(Context context, String[] quoteIds, String selectedQuoteId) {
            Intent intent = new Intent(context, QuoteDetailsActivity.class);
            intent.putExtra(KEY_MY_QUOTE_IDS, quoteIds);
            // Stored as a String so that the String branch of onCreate can compare it with equals;
            // a null id starts at the first quote.
            intent.putExtra(KEY_QUOTE_ID, selectedQuoteId);
            return intent;
        }
    }
}
