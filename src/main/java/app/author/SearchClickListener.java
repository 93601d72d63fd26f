/*
 * Click listener that passes the clicked view and the held AuthorFragment to
 * AuthorFragment.onBioClickListener, which handles the click.
 */
package app.author;

import android.view.View;

public final class SearchClickListener implements View.OnClickListener {
    public final AuthorFragment fragment;

    public SearchClickListener(AuthorFragment authorFragment) {
        this.fragment = authorFragment;
    }

    @Override
    public final void onClick(View view) {
        AuthorFragment.onBioClickListener(this.fragment, view);
    }
}
