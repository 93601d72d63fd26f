/*
 * Delegates each click to QuoteDetailsFragment.bridgeNextClick, passing the fragment given at
 * construction and the clicked view.
 */
package app.quotes.details;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final QuoteDetailsFragment fragment;

    public RetryClickListener(QuoteDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        QuoteDetailsFragment.bridgeNextClick(this.fragment, view);
    }
}
