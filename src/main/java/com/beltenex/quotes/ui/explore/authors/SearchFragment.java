/*
 * Shows a search screen that sends each non-empty text change to SearchViewModel and lists the
 * returned authors, categories and quotes in a RecyclerView. onViewCreated sets up the list
 * layout, an optional banner ad and the accent colour. onActivityCreated runs after it and obtains
 * the view model, observes its results, attaches the adapter and wires the back, clear and
 * text-change handlers. Each result update replaces the adapter's items, and tapping a row opens
 * the matching quotes or quote-details screen. Views are looked up through findCachedView, whose
 * cache is emptied when the view is destroyed.
 */
package com.beltenex.quotes.ui.explore.authors;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.beltenex.quotes.AdLayoutHelper;
import com.beltenex.quotes.QuoteSource;
import com.beltenex.quotes.Resource;
import com.beltenex.quotes.ViewIds;
import com.beltenex.quotes.ads.AdLevel;
import com.beltenex.quotes.ads.BannerAdManager;
import com.beltenex.quotes.di.Injectable;
import com.beltenex.quotes.model.ListItem;
import com.beltenex.quotes.model.ListItemType;
import com.beltenex.quotes.ui.QuotesActivity;
import com.beltenex.quotes.ui.ViewUtils;
import com.beltenex.quotes.ui.details.QuoteDetailsActivity;
import com.beltenex.quotes.ui.today.ListDividerDecoration;

import d.d.a.b_2;
import d.m;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import beltenex.quotes.R;

public final class SearchFragment extends Fragment implements Injectable {
    public static final Companion Companion = new Companion();

    @Inject public BannerAdManager bannerAdManager;
    @Inject public ViewModelProvider.Factory viewModelFactory;

    /**
     * Stays null until onActivityCreated, so search must not be called before then.
     */
    private SearchViewModel viewModel;
    /**
     * Created in onActivityCreated; the click and update paths check it for null because it does
     * not exist earlier.
     */
    private SearchResultsAdapter adapter;
    /**
     * Set in onViewCreated and passed with every query; highlightMatch adds no colour span when it
     * is null.
     */
    private Integer accentColor;

    public final SearchResultsAdapter getAdapter() {
        return adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.v4_fragment_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.Id.searchRecyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

        // The ad view may be null; the holder is then left as the layout declares it and nothing
        // is added.
        View adView = bannerAdManager.getAdView(getContext(), AdLevel.LEVEL_2);

        if (adView != null) {
            LinearLayout adViewHolder = (LinearLayout) findCachedView(ViewIds.Id.adViewHolder);
            adViewHolder.setVisibility(View.VISIBLE);
            ((LinearLayout) findCachedView(ViewIds.Id.adViewHolder)).addView(adView);
        }

        // Resolved once per view creation from the theme attribute, so later searches reuse the
        // same value.
        accentColor = AdLayoutHelper.resolveColor$default(getContext(), R.attr.colorAccent, null, false, 6, null);
    }

    /**
     * Uses the current accentColor; requires viewModel, which onActivityCreated sets.
     */
    public final void search(String query) {
        viewModel.search(query, accentColor);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProviders scopes the model to this fragment, so it can outlive a recreated
        // view. Removing earlier observers first keeps a repeated onActivityCreated from
        // registering updateResults twice on the same LiveData.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(SearchViewModel.class);
        viewModel.getResults().removeObservers(this);
        viewModel.getResults().observe(this, this::updateResults);

        final b_2<ListItem, m> onItemClick =
                new b_2<ListItem, m>() {
                    @Override
                    public m a(ListItem it) {
                        // Row taps from the adapter end up in openItem.
                        openItem(it);
                        return m.a;
                    }
                };

        // A fresh adapter replaces any earlier one, so it starts with no items until the next
        // result arrives.
        adapter = new SearchResultsAdapter(getContext(), onItemClick);

        final RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.Id.searchRecyclerView);
        recyclerView.setAdapter(adapter);

        ImageView searchBackBtn = (ImageView) findCachedView(ViewIds.Id.searchBackButton);
        // The keyboard is hidden before the activity handles back; getActivity is null once the
        // fragment is detached, and the back call is then skipped.
        searchBackBtn.setOnClickListener((v) -> {
            EditText searchEditText = (EditText) findCachedView(ViewIds.Id.searchEditTextView);
            ViewUtils.hideKeyboard(searchEditText, getContext());

            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        });

        ImageView searchClearBtn = (ImageView) findCachedView(ViewIds.Id.searchClearButton);
        // Empties the list and the text together; results already showing are dropped from the
        // adapter, not from the view model's LiveData.
        searchClearBtn.setOnClickListener((v) -> {
            if (getAdapter() != null) {
                getAdapter().setItems(null);
            }
            if (getAdapter() != null) {
                getAdapter().notifyDataSetChanged();
            }

            EditText searchEditText = (EditText) findCachedView(ViewIds.Id.searchEditTextView);
            searchEditText.setText("");
        });

        EditText searchEditText = (EditText) findCachedView(ViewIds.Id.searchEditTextView);
        ViewUtils.onTextChanged(searchEditText,
                new b_2<String, m>() {
                    @Override
                    public m a(String query) {
                        // Only non-empty text is searched. Empty text just hides the clear button,
                        // so the list keeps what it last showed unless the clear button emptied
                        // it.
                        if (query.length() > 0) {
                            ImageView searchClearBtn = (ImageView) findCachedView(ViewIds.Id.searchClearButton);
                            searchClearBtn.setVisibility(View.VISIBLE);
                            search(query);
                        } else {
                            ImageView searchClearBtn = (ImageView) findCachedView(ViewIds.Id.searchClearButton);
                            searchClearBtn.setVisibility(View.INVISIBLE);
                        }
                        return m.a;
                    }
                });

        searchEditText = (EditText) findCachedView(ViewIds.Id.searchEditTextView);
        // Shows the keyboard right away so the user can type as soon as the screen appears.
        ViewUtils.showKeyboard(searchEditText, getContext());

        Drawable divider = ViewUtils.getTintedDrawable(getContext(), R.drawable.v4_list_divider, R.attr.colorListDivider);
        ListDividerDecoration dividerItemDecoration = new ListDividerDecoration(divider, 0);
        // Added on each onActivityCreated call; the divider is tinted with the theme's list
        // divider colour.
        recyclerView.addItemDecoration(dividerItemDecoration);
    }

    /**
     * Each row type opens a different screen: an author opens its quotes by id, a category opens
     * its quotes by id with its text as the extra argument, and a quote opens details. For a
     * quote, the ids of every QUOTE row in adapter order are passed with the tapped id; for rows
     * [SEPARATOR, AUTHOR 7, SEPARATOR, QUOTE 11, QUOTE 12], tapping 12 passes ids [11, 12] and 12.
     */
    private void openItem(ListItem item) {
        Context context = getContext();

        Intent intent = null;

        switch (item.getType()) {
            case AUTHOR:
                intent = QuotesActivity.Companion.createIntent$default(QuotesActivity.Companion, context,
                        QuoteSource.AUTHOR, item.getId(), null, 8, null);
                break;
            case CATEGORY:
                intent =
                        QuotesActivity.Companion.createIntent(context, QuoteSource.CATEGORY,
                                item.getId(), String.valueOf(item.getText()));
                break;
            case QUOTE:
                List<Long> quoteIds = new ArrayList<>();

                if (adapter != null) {
                    List<ListItem> items = adapter.getItems();

                    if (items != null) {
                        for (ListItem listItem : items) {
                            if (listItem.getType() == ListItemType.QUOTE) {
                                quoteIds.add(listItem.getId());
                            }
                        }
                    }
                }

                intent = QuoteDetailsActivity.Companion
                        .createIntent(getContext(), d.a.g_2.a(quoteIds), item.getId());
                break;
        }

        startActivity(intent);
    }

    private void updateResults(Resource<List<ListItem>> resource) {
        // A null resource or one whose data is null, whatever its state, leaves the current list
        // in place.
        List<ListItem> items = resource != null ? resource.getData() : null;

        if (items != null) {
            if (adapter != null) {
                adapter.setItems(items);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    // Views looked up by id, kept until the fragment's view is destroyed.
    private HashMap _$_findViewCache;

    /**
     * Caches each looked-up view by id. A lookup that finds nothing caches null, and since null
     * counts as a miss, the next call searches again. Returns null while the fragment has no view;
     * callers cast and use the result directly, so they must run while the view exists.
     */
    public View findCachedView(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    public void clearViewCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is destroyed stops later lookups from returning views of the old
        // hierarchy.
        this.clearViewCache();
    }

    public static final class Companion {
        /**
         * Takes no arguments and sets none on the fragment.
         */
        public final SearchFragment newInstance() {
            return new SearchFragment();
        }

        private Companion() {
        }
    }
}
