/*
 * Ties one tag string to a click handler: each click calls MyQuoteDetailsFragment.onTagClicked
 * with the fragment, that tag and the clicked view.
 */
package app.quotes.details;

import android.view.View;

public final class TagClickListener implements View.OnClickListener {
    public final MyQuoteDetailsFragment fragment;
    public final String tag;

    public TagClickListener(MyQuoteDetailsFragment fragment, String str) {
        this.fragment = fragment;
        this.tag = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MyQuoteDetailsFragment.onTagClicked(this.fragment, this.tag, view);
    }
}
