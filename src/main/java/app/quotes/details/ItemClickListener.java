/*
 * Binds one Author to a click handler, so each click calls
 * QuoteDetailsFragment.bridgeAuthorImageClick with the fragment, that author and the clicked view.
 */
package app.quotes.details;

import android.view.View;

import app.quotes.dao.Author;

public final class ItemClickListener implements View.OnClickListener {
    public final QuoteDetailsFragment fragment;
    public final Author author;

    public ItemClickListener(QuoteDetailsFragment fragment, Author author) {
        this.fragment = fragment;
        this.author = author;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        QuoteDetailsFragment.bridgeAuthorImageClick(this.fragment, this.author, view);
    }
}
