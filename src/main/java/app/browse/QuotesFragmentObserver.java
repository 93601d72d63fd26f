package app.browse;

import androidx.lifecycle.Observer;
import app.quotes2.Resource;

public final class QuotesFragmentObserver implements Observer {
    public final CategoryQuotesFragment fragment;

    public QuotesFragmentObserver(CategoryQuotesFragment categoryQuotesFragment) {
        fragment = categoryQuotesFragment;
    }

    /**
     * Passes each value, cast to Resource, to CategoryQuotesFragment.dispatchQuotes for this
     * fragment.
     */
    @Override
    public final void onChanged(Object obj) {
        CategoryQuotesFragment.dispatchQuotes(fragment, (Resource) obj);
    }
}
