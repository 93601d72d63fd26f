/*
 * Routes each click to QuoteDetailsFragment.bridgeToggleAuthorQuote with the held fragment and the
 * clicked view, and keeps no other state.
 */
package app.quotes.details;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final QuoteDetailsFragment fragment;

    public BackClickListener(QuoteDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        QuoteDetailsFragment.bridgeToggleAuthorQuote(this.fragment, view);
    }
}
