/*
 * LiveData observer that casts each emitted value to Resource and passes it, with the fragment
 * held since construction, to AuthorListFragment.onAuthorsResult.
 */
package app.author;

import androidx.lifecycle.Observer;
import app.quotes2.Resource;

public final class ResultObserver implements Observer {
    public final AuthorListFragment fragment;

    public ResultObserver(AuthorListFragment authorListFragment) {
        this.fragment = authorListFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        AuthorListFragment.onAuthorsResult(this.fragment, (Resource) obj);
    }
}
