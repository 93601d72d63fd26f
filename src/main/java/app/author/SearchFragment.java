/*
 * Search screen: typed text drives queries to a SearchViewModel, whose results fill a RecyclerView
 * adapter, and tapping a result opens a details or listing activity. The lifecycle order matters:
 * onCreateView inflates the layout, onViewCreated gives the list its layout manager, an optional
 * banner and the accent colour, and onActivityCreated then builds the view model, adapter,
 * listeners and text watcher. Views are found through a per-id cache that onDestroyView empties.
 * Listener and lambda objects reach the private handlers through the static dispatch methods. The
 * injected adManager and viewModelFactory fields must be set before the view is created.
 */
package app.author;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.decoration.DividerItemDecoration;
import app.di.Clearable;
import app.quotes.home.ViewUtils;
import app.quotes2.ContentType;
import app.quotes2.Resource;
import app.quotes2.ViewExtensionsKt;
import app.quotes2.ViewIds;
import app.referral.AdLevel;
import app.referral.AdManager;
import app.search.ResultType;
import app.search.SearchItem;
import com.beltenex.quotes.ui.QuotesActivity;
import com.beltenex.quotes.ui.details.QuoteDetailsActivity;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SearchFragment extends Fragment implements Clearable {
    /**
     * Created in onActivityCreated and null before that, so the clear and result paths check it
     * before each use.
     */
    private SearchAdapter adapter;
    /**
     * Theme accent colour resolved in onViewCreated and sent with every query; it stays null if a
     * search runs before that.
     */
    private Integer accentColor;
    /**
     * Must be assigned before onViewCreated, because getAdManager throws while it is null.
     */
    public AdManager adManager;
    private SearchViewModel viewModel;
    /**
     * Maps a view id to the view found in the current layout; emptied in onDestroyView so views
     * from a destroyed layout are not returned once the view is recreated.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * Must be assigned before onActivityCreated, because getViewModelFactory throws while it is
     * null.
     */
    public ViewModelProvider.Factory viewModelFactory;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        
        /**
         * Returns a fragment with no arguments; all setup happens in the lifecycle callbacks.
         */
        public final SearchFragment newInstance() {
            return new SearchFragment();
        }
    }

    public static final Companion Companion = new Companion(null);

    
    /**
     * Static entry points through which listener objects reach the private handlers;
     * ClearClickListener and the item-tap lambda go through these.
     */
    public static void dispatchResult(SearchFragment searchFragment, Resource resource) {
        updateResults(searchFragment, resource);
    }

    
    public static void dispatchBackClick(SearchFragment searchFragment, View view) {
        onBackClicked(searchFragment, view);
    }

    
    public static void dispatchClearClick(SearchFragment searchFragment, View view) {
        onClearClicked(searchFragment, view);
    }

    
    public static void dispatchItemClick(SearchFragment searchFragment, SearchItem searchItem) {
        searchFragment.openItem(searchItem);
    }

    
    private static final void updateResults(SearchFragment this$0, Resource<List<SearchItem>> resource) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showResults(resource);
    }

    
    /**
     * Hides the keyboard from the search field first, then asks the host activity to go back; with
     * no activity, only the keyboard is hidden. getContext must be non-null, or checkNotNull
     * throws.
     */
    private static final void onBackClicked(SearchFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        EditText searchEditTextView = (EditText) this$0.getCachedView(ViewIds.searchEditTextView);
        Intrinsics.checkNotNullExpressionValue(searchEditTextView, "searchEditTextView");
        Context context = this$0.getContext();
        Intrinsics.checkNotNull(context);
        ViewUtils.hideKeyboard(searchEditTextView, context);
        ComponentActivity activity = this$0.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    
    private static final void onClearClicked(SearchFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Empties the adapter and redraws the list before blanking the text; both adapter steps
        // are skipped while the adapter does not exist yet.
        SearchAdapter searchAdapter = this$0.adapter;
        if (searchAdapter != null) {
            searchAdapter.setItems(null);
        }
        SearchAdapter searchAdapter2 = this$0.adapter;
        if (searchAdapter2 != null) {
            searchAdapter2.notifyDataSetChanged();
        }
        ((EditText) this$0.getCachedView(ViewIds.searchEditTextView)).setText("");
    }

    /**
     * Builds an intent from the tapped item's type and starts it. The switch uses the type's raw
     * ordinal: branch 3 opens quote details, 1 an author listing, 2 a category listing, and any
     * other ordinal leaves the intent null. Every chosen branch needs a non-null item id, or
     * checkNotNull throws.
     */
    private final void openItem(SearchItem searchItem) {
        Intent createIntent;
        Context context = getContext();
        Intrinsics.checkNotNull(context);
        ResultType type = searchItem.getType();
        switch (type.ordinal()) {
            case 3:
                QuoteDetailsActivity.IntentFactory intentFactory = QuoteDetailsActivity.companion;
                Context context2 = getContext();
                Intrinsics.checkNotNull(context2);
                // Collects the ids of every QUOTE item in the adapter, in list order, and sends
                // them with the tapped id. For example, items AUTHOR 5, QUOTE 10 and QUOTE 12 with
                // 12 tapped give quoteIds {10, 12} and id 12. A missing adapter or item list gives
                // an empty array.
                ArrayList arrayList = new ArrayList();
                SearchAdapter searchAdapter = this.adapter;
                if (searchAdapter != null) {
                    List<SearchItem> items = searchAdapter.getItems();
                    if (items != null) {
                        Iterator<SearchItem> it = items.iterator();
                        while (it.hasNext()) {
                            SearchItem item = it.next();
                            if (item.getType() == ResultType.QUOTE) {
                                Long quoteId = item.getId();
                                Intrinsics.checkNotNull(quoteId);
                                arrayList.add(quoteId);
                            }
                        }
                    }
                }
                long[] quoteIds = CollectionsKt.toLongArray(arrayList);
                Long id = searchItem.getId();
                Intrinsics.checkNotNull(id);
                createIntent = intentFactory.createIntent(context2, quoteIds, id);
                break;
            case 1:
                QuotesActivity.IntentFactory intentFactory2 = QuotesActivity.companion;
                Intrinsics.checkNotNullExpressionValue(context, "it");
                Long authorId = searchItem.getId();
                Intrinsics.checkNotNull(authorId);
                // Mask 8 leaves the fourth parameter at its default, so only context, content type
                // and id are passed.
                createIntent = QuotesActivity.IntentFactory.createIntent$default(intentFactory2, context, ContentType.AUTHOR, authorId, null, 8, null);
                break;
            case 2:
                QuotesActivity.IntentFactory intentFactory3 = QuotesActivity.companion;
                Intrinsics.checkNotNullExpressionValue(context, "it");
                Long categoryId = searchItem.getId();
                Intrinsics.checkNotNull(categoryId);
                // The category listing also gets the item text, turned into a string with
                // String.valueOf.
                createIntent = intentFactory3.createIntent(context, ContentType.CATEGORY, categoryId, String.valueOf(searchItem.getText()));
                break;
            default:
                createIntent = null;
                break;
        }
        startActivity(createIntent);
    }

    /**
     * A null resource, or one with no data, returns early and leaves the current list on screen.
     * Otherwise the whole list is replaced and fully redrawn.
     */
    private final void showResults(Resource<List<SearchItem>> resource) {
        List<SearchItem> data;
        if (resource == null || (data = resource.getData()) == null) {
            return;
        }
        SearchAdapter searchAdapter = this.adapter;
        if (searchAdapter != null) {
            searchAdapter.setItems(data);
        }
        SearchAdapter searchAdapter2 = this.adapter;
        if (searchAdapter2 != null) {
            searchAdapter2.notifyDataSetChanged();
        }
    }

    
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Looked up in this fragment's own ViewModel store through the injected factory, so a view
        // recreated for the same fragment gets the same view model.
        SearchViewModel searchViewModel = ViewModelProviders.of(this, getViewModelFactory()).get(SearchViewModel.class);
        this.viewModel = searchViewModel;
        if (searchViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            searchViewModel = null;
        }
        // The observer's lifetime follows the fragment's view, not the fragment.
        searchViewModel.getResults().observe(getViewLifecycleOwner(), new ResourceObserver(this));
        Context context = getContext();
        Intrinsics.checkNotNull(context);
        // Item-tap callback given to the adapter; it sends each tapped item to openItem.
        final class ItemClickHandler extends Lambda implements Function1 {
            ItemClickHandler() {
                super(1);
            }

            public final void handleItem(SearchItem it) {
                Intrinsics.checkNotNullParameter(it, "it");
                SearchFragment.dispatchItemClick(SearchFragment.this, it);
            }

            @Override 
            public Object invoke(Object obj) {
                handleItem((SearchItem) obj);
                return Unit.INSTANCE;
            }
        }
        // Created after the observer is registered; a result delivered before this line would be
        // dropped by the adapter null check in showResults.
        this.adapter = new SearchAdapter(context, new ItemClickHandler());
        ((RecyclerView) getCachedView(ViewIds.searchRecyclerView)).setAdapter(this.adapter);
        ((ImageView) getCachedView(ViewIds.searchBackButton)).setOnClickListener(new ActionClickListener(this));
        ((ImageView) getCachedView(ViewIds.searchClearButton)).setOnClickListener(new ClearClickListener(this));
        EditText searchEditTextView = (EditText) getCachedView(ViewIds.searchEditTextView);
        Intrinsics.checkNotNullExpressionValue(searchEditTextView, "searchEditTextView");
        // Runs on each text change. Non-empty text shows the clear button (VISIBLE) and starts a
        // search. Empty text hides the button with INVISIBLE, which keeps its space, and neither
        // searches nor clears the list.
        final class QueryChangeHandler extends Lambda implements Function1 {
            QueryChangeHandler() {
                super(1);
            }

            public final void handleQuery(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                if (it.length() > 0) {
                    ((ImageView) SearchFragment.this.getCachedView(ViewIds.searchClearButton)).setVisibility(0);
                    SearchFragment.this.search(it);
                } else {
                    ((ImageView) SearchFragment.this.getCachedView(ViewIds.searchClearButton)).setVisibility(4);
                }
            }

            @Override 
            public Object invoke(Object obj) {
                handleQuery((String) obj);
                return Unit.INSTANCE;
            }
        }
        ViewUtils.addTextWatcher(searchEditTextView, new QueryChangeHandler());
        EditText searchEditTextView2 = (EditText) getCachedView(ViewIds.searchEditTextView);
        Intrinsics.checkNotNullExpressionValue(searchEditTextView2, "searchEditTextView");
        Context context2 = getContext();
        Intrinsics.checkNotNull(context2);
        // Opens the keyboard on the search field once all listeners are in place.
        ViewUtils.showKeyboard(searchEditTextView2, context2);
        Context context3 = getContext();
        Intrinsics.checkNotNull(context3);
        // The divider drawable is resolved against the theme attribute, then added to the list as
        // an item decoration.
        int resId = beltenex.quotes.R.drawable.v4_list_divider;
        int resAttr = beltenex.quotes.R.attr.colorListDivider;
        Drawable divider = ViewUtils.getThemedDrawable(context3, resId, resAttr);
        ((RecyclerView) getCachedView(ViewIds.searchRecyclerView)).addItemDecoration(new DividerItemDecoration(divider, 0));
    }

    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching, because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(beltenex.quotes.R.layout.v4_fragment_search, viewGroup, false);
    }

    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Runs before onActivityCreated, so the list has its layout manager before the adapter is
        // set. Fixed size tells RecyclerView that changes to the content don't change the list's
        // own size.
        RecyclerView searchRecyclerView = (RecyclerView) getCachedView(ViewIds.searchRecyclerView);
        searchRecyclerView.setHasFixedSize(true);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(searchRecyclerView.getContext()));
        AdManager adManager = getAdManager();
        Context context = getContext();
        Intrinsics.checkNotNull(context);
        // The banner holder is shown only when the ad manager returns a view; otherwise it keeps
        // the visibility set in the layout.
        View bannerView = adManager.createBannerView(context, AdLevel.LEVEL_2);
        if (bannerView != null) {
            ((LinearLayout) getCachedView(ViewIds.adViewHolder)).setVisibility(0);
            ((LinearLayout) getCachedView(ViewIds.adViewHolder)).addView(bannerView);
        }
        Context context2 = getContext();
        Intrinsics.checkNotNull(context2);
        // mask 6: the last two parameters take their default values
        this.accentColor = ViewExtensionsKt.resolveThemeAttribute$default(context2, beltenex.quotes.R.attr.colorAccent, null, false, 6, null);
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    /**
     * Returns the cached view for an id, or finds it in the current view and caches it. Returns
     * null when the fragment has no view or the id is absent. Misses are not cached, so a later
     * call searches again; callers that cast and use the result will throw on null.
     */
    public View getCachedView(int id) {
        Map<Integer, View> map = this.viewCache;
        Integer valueOf = Integer.valueOf(id);
        View view = map.get(valueOf);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            View findViewById = view2.findViewById(id);
            if (findViewById == null) {
                return null;
            }
            view = findViewById;
            map.put(valueOf, view);
        }
        return view;
    }

    /**
     * Throws UninitializedPropertyAccessException naming the field when it is unset, so the
     * trailing return null is never reached.
     */
    public final AdManager getAdManager() {
        AdManager adManager2 = this.adManager;
        if (adManager2 != null) {
            return adManager2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adManager");
        return null;
    }

    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory != null) {
            return factory;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        return null;
    }

    /**
     * Sends the query to the view model with the current accent colour; throws if
     * onActivityCreated has not yet created the view model.
     */
    public final void search(String query) {
        Intrinsics.checkNotNullParameter(query, "query");
        SearchViewModel searchViewModel = this.viewModel;
        if (searchViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            searchViewModel = null;
        }
        searchViewModel.search(query, this.accentColor);
    }

    public static final class WhenMappings {
        /**
         * Indexed by ResultType ordinal: AUTHOR maps to 1, CATEGORY to 2, QUOTE to 3, and any
         * other constant keeps 0.
         */
        public static final int[] $EnumSwitchMapping$0;

        static {
            int[] mapping = new int[ResultType.values().length];
            mapping[ResultType.AUTHOR.ordinal()] = 1;
            mapping[ResultType.CATEGORY.ordinal()] = 2;
            mapping[ResultType.QUOTE.ordinal()] = 3;
            $EnumSwitchMapping$0 = mapping;
        }
    }
}
