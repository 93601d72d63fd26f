/*
 * Relays every observed change to QuoteDetailsFragment.bridgeAuthorResult, casting the raw value
 * to Resource first, so a value of any other type throws.
 */
package app.quotes.details;

import androidx.lifecycle.Observer;

import app.quotes2.Resource;

public final class TagsStateObserver implements Observer {
    public final QuoteDetailsFragment fragment;

    public TagsStateObserver(QuoteDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        QuoteDetailsFragment.bridgeAuthorResult(this.fragment, (Resource) obj);
    }
}
