/*
 * Relays each LiveData change to QuoteDetailsFragment.bridgeQuotesLoaded; the raw observed value
 * is cast to Resource, so a value of another type throws.
 */
package app.quotes.details;

import androidx.lifecycle.Observer;

import app.quotes2.Resource;

public final class FavoriteStateObserver implements Observer {
    public final QuoteDetailsFragment fragment;

    public FavoriteStateObserver(QuoteDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        QuoteDetailsFragment.bridgeQuotesLoaded(this.fragment, (Resource) obj);
    }
}
