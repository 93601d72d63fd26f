/*
 * Searches quotes and authors: the term submitted in the action bar search view is passed to the
 * quotes page and the authors page of a ViewPager. The term comes from saved state, or from the
 * intent extras on a first start, and is saved again when the activity is recreated, so the search
 * view shows it afterward.
 */
package com.beltenex.quotes.activity;

import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import com.beltenex.quotes.adapters.QuotesPagesAdapter;
import com.beltenex.quotes.fragment.AuthorsListFragment;
import com.beltenex.quotes.fragment.FilteredQuotesFragment;
import com.beltenex.quotes.utils.Analytics;
import com.beltenex.quotes.utils.Logger;
import com.beltenex.quotes.utils.MiscUtils;
import com.beltenex.quotes.view.PagerSlidingTabStrip;

import java.lang.reflect.Field;

import beltenex.quotes.R;

public class SearchActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.section_search);
        a().a(true);
        setContentView(R.layout.activity_search);

        // On a first start the intent extras act as the state bundle, so a caller can pass
        // search_term, and the adapter receives the same bundle.
        if (savedInstanceState == null) savedInstanceState = getIntent().getExtras();

        if (savedInstanceState != null) {
            searchTerm = savedInstanceState.getString("search_term");
        } else {
            // With neither bundle the term starts empty.
            searchTerm = "";
        }

        viewPager = (ViewPager)findViewById(R.id.viewpager);
        pagesAdapter = new QuotesPagesAdapter(this, 3, savedInstanceState);
        viewPager.setAdapter(pagesAdapter);

        PagerSlidingTabStrip tabsStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabsStrip.setViewPager(viewPager);

        loadAd("SearchActivity");
    }

    private String searchTerm;

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.menu_search, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        MenuItemCompat.expandActionView(searchItem);
        final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        // Shows the current term without submitting it; the view is expanded and not iconified, so
        // it opens ready for typing.
        searchView.setQuery(searchTerm, false);
        searchView.setIconified(false);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                MiscUtils.hideSoftKeyboard(SearchActivity.this, searchView);
                Logger.log("SearchActivity", "onQueryTextSubmit: " + s);
                performSearch(s);

                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Returning false leaves typing to the default handling; searches run only on
                // submit.
                return false;
            }
        });

        setSearchIcon(searchView);

        return super.onCreateOptionsMenu(menu);
    }

    /** Replaces the search button icon through reflection. */
    private void setSearchIcon(SearchView searchView){
        // Any failure is logged and the view keeps its default icon.
        try {
            Class<?> cls = SearchView.class;
            Field field = cls.getDeclaredField("k");
            field.setAccessible(true);
            ImageView iv = (ImageView) field.get(searchView);
            iv.setImageResource(R.drawable.ic_action_search);
        } catch (Exception e){
            Logger.logError("SearchView", "", e);
        }
    }

    /**
     * instantiateItem returns the existing page fragment or creates it; page 0 must be a
     * FilteredQuotesFragment and page 1 an AuthorsListFragment, or the casts fail.
     */
    public void performSearch(String s){
        Analytics.logSearch(s);
        searchTerm = s;
        ((FilteredQuotesFragment)pagesAdapter.instantiateItem(viewPager, 0)).applySearch(s);
        ((AuthorsListFragment)pagesAdapter.instantiateItem(viewPager, 1)).setSearchTerm(s);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The last submitted term is saved so that onCreate restores it.
        outState.putString("search_term", searchTerm);
        super.onSaveInstanceState(outState);
    }

    private ViewPager viewPager;
    private QuotesPagesAdapter pagesAdapter;
}
