package app.browse;

import androidx.lifecycle.Observer;
import app.quotes2.Resource;

public final class QuotesFragmentObserver implements Observer {
    public final CategoryQuotesFragment fragment;

    public QuotesFragmentObserver(CategoryQuotesFragment categoryQuotesFragment) {
        fragment = categoryQuotesFragment;
    }

    /**
     * Passes each value, cast to Resource, to this fragment's onQuotesUpdated.
     */
    @Override
    public final void onChanged(Object obj) {
        fragment.onQuotesUpdated((Resource) obj);
    }
}
