/*
 * LiveData observer that casts each new value to Resource and passes it with the held
 * AuthorFragment to AuthorFragment.observeQuotes.
 */
package app.author;

import androidx.lifecycle.Observer;

import app.quotes2.Resource;

public final class SearchResultsObserver implements Observer {
    public final AuthorFragment fragment;

    public SearchResultsObserver(AuthorFragment authorFragment) {
        this.fragment = authorFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        AuthorFragment.observeQuotes(this.fragment, (Resource) obj);
    }
}
