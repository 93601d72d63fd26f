/*
 * Sends each click to QuoteDetailsFragment.bridgePreviousClick, along with the fragment captured
 * at construction and the view that was clicked.
 */
package app.quotes.details;

import android.view.View;

public final class FavoriteClickListener implements View.OnClickListener {
    public final QuoteDetailsFragment fragment;

    public FavoriteClickListener(QuoteDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        QuoteDetailsFragment.bridgePreviousClick(this.fragment, view);
    }
}
