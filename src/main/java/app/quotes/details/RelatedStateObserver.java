/*
 * Forwards every LiveData update to QuoteDetailsFragment.bridgeQuoteResult with the held fragment,
 * casting the raw value to Resource first, which throws for other types.
 */
package app.quotes.details;

import androidx.lifecycle.Observer;

import app.quotes2.Resource;

public final class RelatedStateObserver implements Observer {
    public final QuoteDetailsFragment fragment;

    public RelatedStateObserver(QuoteDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        QuoteDetailsFragment.bridgeQuoteResult(this.fragment, (Resource) obj);
    }
}
