/*
 * LiveData observer that casts each new value to Resource and passes it with the held
 * AuthorFragment to AuthorFragment.observeAuthor.
 */
package app.author;

import androidx.lifecycle.Observer;

import app.quotes2.Resource;

public final class SearchStateObserver implements Observer {
    public final AuthorFragment fragment;

    public SearchStateObserver(AuthorFragment authorFragment) {
        this.fragment = authorFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        AuthorFragment.observeAuthor(this.fragment, (Resource) obj);
    }
}
