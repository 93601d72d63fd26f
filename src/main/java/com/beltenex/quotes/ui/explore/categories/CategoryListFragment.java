/*
 * Shows categories in a three-column grid and opens a quote list for a tapped category.
 * onActivityCreated obtains the view model from the injected factory, observes its categories
 * LiveData and attaches an adapter whose click callback starts QuotesActivity with the category id
 * and name. onResume then asks the view model to load, so the grid reloads on every resume. Views
 * are looked up by id through a per-fragment cache that is cleared when the view is destroyed.
 * viewModelFactory must be injected before onActivityCreated runs, or that method throws.
 */
package com.beltenex.quotes.ui.explore.categories;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltenex.quotes.QuoteSource;
import com.beltenex.quotes.Resource;
import com.beltenex.quotes.ViewIds;
import com.beltenex.quotes.di.Injectable;
import com.beltenex.quotes.repository.local.Category;
import com.beltenex.quotes.ui.ListItem;
import com.beltenex.quotes.ui.QuotesActivity;
import com.beltenex.quotes.ui.QuotesAdapter;
import com.beltenex.quotes.ui.explore.ExploreChildFragment;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import beltenex.quotes.R;

public final class CategoryListFragment extends ExploreChildFragment implements Injectable {

    public static final Companion Companion = new Companion(null);

    /**
     * Maps a view id to the View found for it. It is created lazily in findView and emptied in
     * onDestroyView, so views from an old layout are not returned.
     */
    private HashMap viewCache;

    /**
     * Filled in by injection; if it is still null at onActivityCreated, an uninitialized-property
     * exception is thrown.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Assigned in onActivityCreated; onResume relies on that method having run first.
     */
    public CategoryListViewModel viewModel;

    /**
     * Stays null until onActivityCreated, which is why showCategories checks it before use.
     */
    private QuotesAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.v4_fragment_category_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");

        super.onViewCreated(view, bundle);

        RecyclerView recyclerView = (RecyclerView) findView(ViewIds.Id.categoryRecyclerView);
        recyclerView.setHasFixedSize(true);
        // With three columns, 7 categories lay out as rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);

        if (viewModelFactory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        }
        // Scoping to this fragment means the same view model instance is returned on later calls
        // for this fragment, including across configuration changes.
        ViewModel model = ViewModelProviders.of((Fragment) this, viewModelFactory).get(CategoryListViewModel.class);
        Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProviders.of(th…istViewModel::class.java)");
        viewModel = (CategoryListViewModel) model;

        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        // The fragment is the lifecycle owner, so updates reach showCategories only while the
        // fragment is active and the observer is removed when it is destroyed.
        viewModel.getCategories().observe(this, new Observer() {
            @Override
            public void onChanged(Object resource) {
                showCategories((Resource<List<ListItem>>) resource);
            }
        });

        Context context = getContext();
        // getContext is null when the fragment is not attached; here that raises a
        // NullPointerException instead of building the adapter.
        if (context == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
        // mask 2: the boolean argument takes its default value
        QuotesAdapter quotesAdapter = new QuotesAdapter(context, false, 2, null);

        // Adapts the adapter's one-argument Kotlin function type: invoke casts its argument to
        // Category, opens that category and returns Unit.
        final class CategoryClickListener extends Lambda implements Function1 {
            CategoryClickListener() {
                super(1);
            }

            public final void onCategorySelected(Category category) {
                Intrinsics.checkParameterIsNotNull(category, "it");

                startCategoryActivity(category);
            }

            @Override
            public Object invoke(Object p1) {
                onCategorySelected((Category) p1);
                return Unit.INSTANCE;
            }
        }
        quotesAdapter.setOnCategoryClickListener(new CategoryClickListener());

        adapter = quotesAdapter;
        // Fetched through findView, so this lookup and getRecyclerView share the cached view.
        RecyclerView recyclerView = (RecyclerView) findView(ViewIds.Id.categoryRecyclerView);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "categoryRecyclerView");
        recyclerView.setAdapter(adapter);
    }

    private final void startCategoryActivity(Category category) {
        QuotesActivity.Companion companion = QuotesActivity.Companion;
        Context context = getContext();
        if (context == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
        // The id is boxed to Long and passed with the name and the CATEGORY source, so the started
        // screen can load that category's quotes and show its name.
        Intent intent = companion.getStartIntent(context, QuoteSource.CATEGORY, Long.valueOf(category.getId()), category.getName());
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        // Runs on every resume, so returning from a category screen fetches the categories again.
        viewModel.loadCategories();
    }

    private final void showCategories(Resource<List<ListItem>> it) {
        List<ListItem> list;
        // A null resource, or one whose data is null, leaves the grid as it was.
        if (it != null && (list = it.getData()) != null) {
            QuotesAdapter quotesAdapter = this.adapter;
            if (quotesAdapter != null) {
                quotesAdapter.setItems(list);
            }
            QuotesAdapter quotesAdapter2 = this.adapter;
            if (quotesAdapter2 != null) {
                // The whole item list is replaced, so every row is redrawn instead of only the
                // changed ones.
                quotesAdapter2.notifyDataSetChanged();
            }
        }
    }

    @Override
    public RecyclerView getRecyclerView() {
        return (RecyclerView) findView(ViewIds.Id.categoryRecyclerView);
    }

    /**
     * On a cache hit the stored view is returned. On a miss with no fragment view it returns null
     * without caching; otherwise the findViewById result is stored, and a stored null counts as a
     * miss on the next call.
     */
    @Override
    public View findView(int i) {
        View view;
        if (this.viewCache == null) {
            viewCache = new HashMap();
        }
        View view2 = (View) this.viewCache.get(Integer.valueOf(i));
        if (view2 != null) {
            view = view2;
        } else {
            View view3 = getView();
            if (view3 == null) {
                return null;
            }
            view = view3.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void clearViews() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the base call drops references to views that belong to the destroyed
        // layout.
        clearViews();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Takes no arguments, so the fragment gets no bundle and depends only on injection and its
         * view model.
         */
        public final CategoryListFragment newInstance() {
            return new CategoryListFragment();
        }
    }
}
