/*
 * Forwards clicks on its view to SearchFragment's clear handler, which empties the result list and
 * then the search text.
 */
package app.author;

import android.view.View;

public final class ClearClickListener implements View.OnClickListener {
    public final SearchFragment binding;

    public ClearClickListener(SearchFragment searchFragment) {
        this.binding = searchFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SearchFragment.dispatchClearClick(this.binding, view);
    }
}
