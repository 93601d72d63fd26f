/*
 * Forwards each app bar offset change to the static bridge on QuoteDetailsFragment, passing the
 * held fragment, the layout and the offset unchanged.
 */
package app.quotes.details;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final QuoteDetailsFragment fragment;

    public AppBarOffsetListener(QuoteDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        QuoteDetailsFragment.bridgeAppBarOffset(this.fragment, appBarLayout, offset);
    }
}
