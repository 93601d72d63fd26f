/*
 * Supplies the fragments for a tabbed pager of quote lists. The constructor's type picks one of
 * three page sets: 1 for quotes, 2 for world quotes and 3 for search. Titles come from a string
 * array and the page count from the matching section enum. getItem dispatches on the same type to
 * a builder that maps the position to an enum constant and creates a FilteredQuotesFragment or
 * AuthorsListFragment with a content_type argument.
 */
package com.beltenex.quotes.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.beltenex.quotes.fragment.AuthorsListFragment;
import com.beltenex.quotes.fragment.BaseFragment;
import com.beltenex.quotes.fragment.FilteredQuotesFragment;
import com.beltenex.quotes.utils.Content;
import com.beltenex.quotes.utils.Logger;

import beltenex.quotes.R;

public class QuotesPagesAdapter extends FragmentStatePagerAdapter {

    private final int tabType;
    private final Bundle arguments;
    private String[] sectionTitles;
    private int pageCount;

    public QuotesPagesAdapter(FragmentActivity activity, int type, Bundle arguments) {
        super(activity.getSupportFragmentManager());
        tabType = type;
        // A null bundle is replaced by an empty one, so createSearchPage can always write into it.
        this.arguments = arguments == null ? new Bundle() : arguments;
        Logger.debug("DEXT", "adapter type: " + type);
        // Any other type leaves pageCount at 0 and sectionTitles null, so the pager shows no
        // pages.
        switch (type) {
            case 1:
                // Each titles array needs at least as many entries as its enum has constants,
                // because getPageTitle indexes it by page position.
                sectionTitles = activity.getResources().getStringArray(R.array.quotes_section_titles);
                pageCount = QuotesPagesAdapter.QuotesSection.values().length;
                break;
            case 2:
                sectionTitles = activity.getResources().getStringArray(R.array.world_quotes_section_titles);
                pageCount = WorldQuotesSection.values().length;
                break;
            case 3:
                sectionTitles = activity.getResources().getStringArray(R.array.search_section_titles);
                pageCount = SearchSection.values().length;
                break;
        }

    }

    @Override
    public Fragment getItem(int position) {
        Fragment result = null;
        Logger.debug("DEXT", "get item: " + position);
        switch (tabType) {
            case 1:
                result = createQuotesPage(position);
                break;
            case 2:
                result = createWorldQuotesPage(position);
                break;
            case 3:
                result = createSearchPage(position);
                break;
        }

        return result;
    }

    private Fragment createSearchPage(int position) {
        Logger.debug("DEXT", "preparing search item");
        // Both search pages get the same arguments bundle, so whatever the caller put in it
        // reaches each fragment; when the caller passed a bundle, that bundle itself gains the
        // content_type entry.
        SearchSection section = SearchSection.values()[position];
        BaseFragment fragment = null;
        switch (section) {
            case QUOTES: {
                arguments.putSerializable("content_type", Content.ContentType.SEARCH);
                fragment = FilteredQuotesFragment.newInstance(arguments);
                break;
            }
            case AUTHORS: {
                arguments.putSerializable("content_type", Content.ContentType.SEARCH);
                fragment = AuthorsListFragment.newInstance(arguments);
                break;
            }
        }

        return fragment;
    }

    private Fragment createWorldQuotesPage(int position) {
        FilteredQuotesFragment fragment = null;
        WorldQuotesSection section = WorldQuotesSection.values()[position];
        // Unlike the other builders, this one gives each page a fresh bundle holding its position
        // as item_id: 0 for daily, 1 for weekly and 2 for all. content_type is TOP50 on every
        // page, so item_id is the only value that differs between them.
        Bundle bundle = new Bundle();
        bundle.putInt("item_id", position);
        switch (section) {
            case DAILY_QUOTES: {
                bundle.putSerializable("content_type", Content.ContentType.TOP50);
                fragment = FilteredQuotesFragment.newInstance(bundle);
                break;
            }

            case WEEKLY_QUOTES: {
                bundle.putSerializable("content_type", Content.ContentType.TOP50);
                fragment = FilteredQuotesFragment.newInstance(bundle);
                break;
            }

            case ALL_QUOTES: {
                bundle.putSerializable("content_type", Content.ContentType.TOP50);
                fragment = FilteredQuotesFragment.newInstance(bundle);
                break;
            }
        }

        return fragment;
    }

    private Fragment createQuotesPage(int position) {
        FilteredQuotesFragment fragment = null;
        // values()[position] relies on the enum order matching the page order; a position beyond
        // the enum throws ArrayIndexOutOfBoundsException.
        QuotesSection section = QuotesSection.values()[position];
        Bundle bundle = new Bundle();
        switch (section) {
            case LATEST_QUOTES:
                bundle.putSerializable("content_type", Content.ContentType.LATEST);
                fragment = FilteredQuotesFragment.newInstance(bundle);
                break;
            case ALL_QUOTES:
                bundle.putSerializable("content_type", Content.ContentType.ALL);
                fragment = FilteredQuotesFragment.newInstance(bundle);
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return sectionTitles[position];
    }

    /**
     * The sections of the main quotes pages. The position of a section
     * determines the position of its page.
     */
    public static enum QuotesSection {
        LATEST_QUOTES, ALL_QUOTES;
    }

    /**
     * Page order for tab type 2; each ordinal is also passed to its fragment as item_id.
     */
    public static enum WorldQuotesSection {
        DAILY_QUOTES, WEEKLY_QUOTES, ALL_QUOTES;
    }

    /**
     * Page order for tab type 3: quotes first, then authors.
     */
    public static enum SearchSection {
        QUOTES, AUTHORS;
    }

}
