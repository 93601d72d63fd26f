/*
 * Shows the authors that AuthorsViewModel publishes in a three-column grid and opens an author's
 * quotes when one is tapped. onViewCreated sets up the grid. onActivityCreated builds the adapter,
 * gets the view model through the injected factory and starts observing its LiveData. onResume
 * asks the view model to load again. Published resources reach displayAuthors, which hands their
 * data to the adapter, and taps travel from the adapter's listener through onAuthorClicked to
 * openAuthorQuotes. Views are looked up by id through a map that is emptied whenever the view is
 * destroyed.
 */
package app.author;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.Clearable;
import app.quotes.dao.Author;
import app.quotes.home.ListItem;
import app.quotes.home.QuotesAdapter;
import app.quotes2.ContentType;
import app.quotes2.Resource;
import app.quotes2.ViewIds;
import com.beltenex.quotes.ui.QuotesActivity;
import explore.BaseExploreFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import beltenex.quotes.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AuthorListFragment extends BaseExploreFragment implements Clearable {
    private QuotesAdapter adapter;
    /**
     * Shared factory object; newInstance and any other caller get a new fragment from its create
     * method, which takes no arguments.
     */
    public static final Factory FACTORY = new Factory(null);

    public static AuthorListFragment newInstance() {
        return FACTORY.create();
    }
    /**
     * Set from outside by AuthorListFragmentInjector and needed in onActivityCreated, where
     * getViewModelFactory throws if it is still null.
     */
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Assigned in onActivityCreated; onResume throws UninitializedPropertyAccessException if it is
     * still null at that point.
     */
    private AuthorsViewModel viewModel;
    /**
     * Maps view ids to views already found under this fragment's root view; getCachedView fills it
     * and clearViewCache empties it.
     */
    public Map<Integer, View> viewCache10;

    public AuthorListFragment() {
        this.viewCache10 = new LinkedHashMap();
    }

    public static void onAuthorsResult(AuthorListFragment authorListFragment, Resource resource) {
        handleAuthorsResult(authorListFragment, resource);
    }

    public static final void onAuthorClicked(AuthorListFragment authorListFragment, Author author) {
        authorListFragment.openAuthorQuotes(author);
    }

    private static final void handleAuthorsResult(AuthorListFragment this$0, Resource resource) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.displayAuthors(resource);
    }

    /**
     * Starts QuotesActivity for the author's id with ContentType.AUTHOR; when the fragment has no
     * context, such as after it is detached, nothing is started.
     */
    private final void openAuthorQuotes(Author author) {
        long id = author.getId();
        Context context = getContext();
        if (context != null) {
            startActivity(QuotesActivity.IntentFactory.createIntentWithDefaults$default(QuotesActivity.companion, context, ContentType.AUTHOR, id, null, 8, null));
        }
    }

    /**
     * Only a resource with non-null data changes the adapter; a null resource, or one without
     * data, leaves the shown list as it is. notifyDataSetChanged follows setItems so that the grid
     * redraws every row for the new list. Both steps are skipped while the adapter is still null,
     * which is the case before onActivityCreated.
     */
    private final void displayAuthors(Resource<List<ListItem>> resource) {
        List list = (resource == null) ? null : resource.getData();
        if (list != null) {
            QuotesAdapter quotesAdapter = this.adapter;
            if (quotesAdapter != null) {
                quotesAdapter.setItems(list);
            }
            QuotesAdapter quotesAdapter2 = this.adapter;
            if (quotesAdapter2 != null) {
                quotesAdapter2.notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns the injected factory, or throws UninitializedPropertyAccessException naming the
     * field when the injector has not run; the return null after the throw is never reached.
     */
    public final ViewModelProvider.Factory getViewModelFactory() {
        ViewModelProvider.Factory factory = this.viewModelFactory;
        if (factory != null) {
            return factory;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        return null;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        Context context = getContext();
        Intrinsics.checkNotNull(context);
        // The checkNotNull above throws if the fragment is not attached, so the adapter is never
        // built without a context.
        QuotesAdapter quotesAdapter = new QuotesAdapter(context, false, 2, null);
        // Each tap delivers an Author, which goes through onAuthorClicked to openAuthorQuotes.
        quotesAdapter.setOnItemClickListener(new Function1<Author, Unit>() {
            @Override
            public Unit invoke(Author author) {
                handleClick(author);
                return Unit.INSTANCE;
            }

            public final void handleClick(Author it) {
                Intrinsics.checkNotNullParameter(it, "it");
                AuthorListFragment.onAuthorClicked(AuthorListFragment.this, it);
            }
        });
        this.adapter = quotesAdapter;
        getRecyclerView().setAdapter(this.adapter);
        // ViewModelProviders.of scopes the view model to this fragment, so a recreated view gets
        // the same instance and its last published value.
        AuthorsViewModel viewModel = (AuthorsViewModel) ViewModelProviders.of(this, getViewModelFactory()).get(AuthorsViewModel.class);
        this.viewModel = viewModel;
        if (viewModel != null) {
            // Observing with the view lifecycle owner stops delivery once the view is destroyed,
            // so no update reaches a grid that no longer exists.
            viewModel.getAuthorsLiveData().observe(getViewLifecycleOwner(), new ResultObserver(this));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.v4_fragment_author_list, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping cached views here keeps getCachedView from handing out views of a destroyed
        // layout after the view is created again.
        clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        AuthorsViewModel authorsViewModel = this.viewModel;
        if (authorsViewModel != null) {
            // Each resume starts a new load, so returning to the screen refreshes the list. This
            // relies on onActivityCreated having set viewModel first, which the fragment lifecycle
            // ensures.
            authorsViewModel.loadAuthors();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        RecyclerView recyclerView = getRecyclerView();
        recyclerView.setHasFixedSize(true);
        // Three authors per row; setHasFixedSize tells the RecyclerView that changes to its items
        // do not change its own size.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));
    }

    @Override
    public void clearViewCache() {
        this.viewCache10.clear();
    }

    @Override
    public RecyclerView getRecyclerView() {
        // Null until the view exists, because getCachedView finds nothing without a root view.
        return (RecyclerView) getCachedView(ViewIds.authorRecyclerView);
    }

    // Finds a view of this fragment by id, remembering it for later lookups
    public View getCachedView(int i) {
        // A found view is stored under its id, so later calls skip findViewById. A miss, or a call
        // made before the view exists, returns null and stores nothing, so a later call tries the
        // lookup again.
        Map<Integer, View> map = this.viewCache10;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            View findViewById = view2 == null ? null : view2.findViewById(i);
            if (findViewById != null) {
                map.put(Integer.valueOf(i), findViewById);
                return findViewById;
            }
            return null;
        }
        return view;
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final AuthorListFragment create() {
            return new AuthorListFragment();
        }
    }
}
