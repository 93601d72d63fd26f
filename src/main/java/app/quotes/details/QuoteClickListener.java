/*
 * Captures a single Quote with the fragment, so each click forwards both, plus the clicked view,
 * to QuoteDetailsFragment.bridgeQuoteAuthorClick.
 */
package app.quotes.details;

import android.view.View;

import app.quotes.dao.Quote;

public final class QuoteClickListener implements View.OnClickListener {
    public final QuoteDetailsFragment fragment;
    public final Quote quote;

    public QuoteClickListener(QuoteDetailsFragment fragment, Quote quote) {
        this.fragment = fragment;
        this.quote = quote;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        QuoteDetailsFragment.bridgeQuoteAuthorClick(this.fragment, this.quote, view);
    }
}
