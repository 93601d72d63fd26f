/*
 * Passes each observed LiveData value to MyQuoteDetailsFragment.observeQuote after casting it to
 * Resource; a value of another type would throw ClassCastException.
 */
package app.quotes.details;

import androidx.lifecycle.Observer;

import app.quotes2.Resource;

public final class QuoteStateObserver implements Observer {
    public final MyQuoteDetailsFragment fragment;

    public QuoteStateObserver(MyQuoteDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        MyQuoteDetailsFragment.observeQuote(this.fragment, (Resource) obj);
    }
}
