/*
 * Forwards each LiveData value to SearchFragment.dispatchResult with the held fragment; the value
 * is cast to Resource, so any other type throws ClassCastException.
 */
package app.author;

import androidx.lifecycle.Observer;

import app.quotes2.Resource;

public final class ResourceObserver implements Observer {
    public final SearchFragment target;

    public ResourceObserver(SearchFragment target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object t) {
        SearchFragment.dispatchResult(target, (Resource) t);
    }
}
