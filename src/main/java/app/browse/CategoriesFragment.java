/*
 * Shows the categories in a three-column grid and opens a quotes screen when an unlocked category
 * is tapped. onViewCreated configures the RecyclerView's layout; onActivityCreated then obtains
 * CategoriesViewModel through the injected factory, observes its LiveData and attaches a
 * QuotesAdapter, and onResume asks for a reload every time the fragment resumes. Results reach the
 * fragment through CategoriesObserver, and only Resources that carry data change the adapter.
 * Views are looked up through viewCache, which onDestroyView empties so a recreated view hierarchy
 * is not served references from the old one.
 */
package app.browse;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.Clearable;
import app.quotes.dao.Category;
import app.quotes.home.DialogHelper;
import app.quotes.home.ListItem;
import app.quotes.home.QuotesAdapter;
import app.quotes2.ContentType;
import app.quotes2.Resource;
import app.quotes2.ViewIds;

import com.beltenex.quotes.ui.QuotesActivity;

import explore.BaseExploreFragment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import beltenex.quotes.R;

public final class CategoriesFragment extends BaseExploreFragment implements Clearable {
    /**
     * newInstance returns a plain new fragment; no arguments bundle is set, so the fragment needs
     * nothing beyond its injected factory.
     */
    public static final CategoriesFragmentFactory Companion = new CategoriesFragmentFactory(null);

    public static CategoriesFragment newInstance() {
        return Companion.create();
    }
    /**
     * Must be set by CategoriesFragmentInjector before onActivityCreated runs, otherwise
     * getViewModelFactory throws an uninitialized-property exception.
     */
    public ViewModelProvider.Factory viewModelFactory;
    public CategoriesViewModel viewModel;
    private QuotesAdapter categoryAdapter;
    /**
     * Maps a view id to the view found for it; filled lazily by findCachedView and emptied in
     * onDestroyView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // ViewModelProviders scopes the view model to this fragment, so the same
        // CategoriesViewModel, with its LiveData and pending subscriptions, is returned after a
        // configuration change.
        setViewModel(ViewModelProviders.of(this, getViewModelFactory()).get(CategoriesViewModel.class));
        // The fragment's view is the lifecycle owner, so updates are tied to the view's lifecycle.
        getViewModel().getCategoriesLiveData().observe(getViewLifecycleOwner(), new CategoriesObserver(this));
        Context context = getContext();
        // Throws if the fragment is not attached, since the adapter needs a Context.
        kotlin.jvm.internal.Intrinsics.checkNotNull(context);
        // Kotlin default-argument constructor: mask 2 leaves the second argument at its default
        QuotesAdapter quotesAdapter = new QuotesAdapter(context, false, 2, null);
        // Taps on a category go through dispatchCategoryClick to onCategoryClicked.
        kotlin.jvm.functions.Function1 listener = new CategoryClickListener();
        quotesAdapter.setOnCategoryClickListener(listener);
        categoryAdapter = quotesAdapter;
        // onViewCreated has already run on this same RecyclerView, so the grid layout manager is
        // in place when the adapter is set.
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.categoryRecyclerView);
        recyclerView.setAdapter(categoryAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The parent is used only for layout parameters; the fragment manager attaches the
        // returned view itself.
        return layoutInflater.inflate(R.layout.v4_fragment_category_list, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops references to the destroyed view hierarchy; the next findCachedView call searches
        // the new view instead.
        clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume recomputes the lock flags from the current premium state, so a
        // change made while the screen was away shows up on return.
        getViewModel().loadCategories();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.categoryRecyclerView);
        recyclerView.setHasFixedSize(true);
        // Three columns per row; fixed size lets the RecyclerView skip re-measuring itself when
        // items change.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));
    }

    @Override
    public RecyclerView getRecyclerView() {
        return (RecyclerView) findCachedView(ViewIds.categoryRecyclerView);
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    public CategoriesFragment() {
    }

    /**
     * Returns the cached view, or searches getView() and caches a hit; returns null when no view
     * exists yet or the id is absent, and misses are not cached, so a later call searches again.
     */
    public View findCachedView(int id) {
        Map<Integer, View> cache = viewCache;
        View view = cache.get(id);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    /**
     * Function object handed to QuotesAdapter; the typed invoke rejects a null category, and the
     * generic invoke casts its argument and returns Unit.
     */
    final class CategoryClickListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        CategoryClickListener() {
            super(1);
        }

        public final void invoke(Category category) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(category, "it");
            CategoriesFragment.dispatchCategoryClick(CategoriesFragment.this, category);
        }

        @Override
        public Object invoke(Object obj) {
            invoke((Category) obj);
            return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Throws when read before setViewModel, that is before onActivityCreated; the trailing return
     * is not reached because the call throws.
     */
    public final CategoriesViewModel getViewModel() {
        CategoriesViewModel categoriesViewModel = viewModel;
        if (categoriesViewModel != null) {
            return categoriesViewModel;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    /**
     * Same rule as getViewModel: reading before injection throws.
     */
    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = viewModelFactory;
        if (factory != null) {
            return factory;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        return null;
    }

    public final void setViewModel(CategoriesViewModel categoriesViewModel) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(categoriesViewModel, "<set-?>");
        viewModel = categoriesViewModel;
    }

    public static final class CategoriesFragmentFactory {
        private CategoriesFragmentFactory() {
        }

        public CategoriesFragmentFactory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final CategoriesFragment create() {
            return new CategoriesFragment();
        }
    }

    /**
     * Static entry used by CategoriesObserver to reach the private applyCategories.
     */
    public static void notifyCategories(CategoriesFragment fragment, Resource categories) {
        onCategoriesResult(fragment, categories);
    }

    public static final void dispatchCategoryClick(CategoriesFragment fragment, Category category) {
        fragment.onCategoryClicked(category);
    }

    /**
     * A category disabled by CategoriesViewModel's lock step shows the feature dialog tagged
     * "CATEGORIES" and returns; an enabled one starts QuotesActivity with content type CATEGORY,
     * its id and its name.
     */
    private final void onCategoryClicked(Category category) {
        if (!category.isEnabled()) {
            DialogHelper.Companion companion = DialogHelper.Companion;
            FragmentManager manager = getParentFragmentManager();
            kotlin.jvm.internal.Intrinsics.checkNotNull(manager);
            companion.showFeatureDialog(manager, true, "CATEGORIES");
            return;
        }
        QuotesActivity.IntentFactory intentFactory = QuotesActivity.companion;
        Context context = getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNull(context);
        startActivity(intentFactory.createIntent(context, ContentType.CATEGORY, category.getId(), category.getName()));
    }

    private static final void onCategoriesResult(CategoriesFragment this$0, Resource categories) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.applyCategories(categories);
    }

    /**
     * Ignores a null Resource, a Resource whose data is null, and calls made before the adapter
     * exists; in those cases the grid keeps its previous items.
     */
    private final void applyCategories(Resource<List<ListItem>> categories) {
        if (categories != null) {
            List<ListItem> data = categories.getData();
            if (data != null) {
                QuotesAdapter quotesAdapter = categoryAdapter;
                if (quotesAdapter != null) {
                    quotesAdapter.setItems(data);
                }
                RecyclerView.Adapter adapter = categoryAdapter;
                if (adapter != null) {
                    // A full refresh rebinds every cell, because the whole item list was replaced.
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
