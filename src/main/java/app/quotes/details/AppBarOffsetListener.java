package app.quotes.details;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Passes the layout and offset unchanged to QuoteDetailsFragment.bridgeAppBarOffset for this
 * fragment.
 */
public final class AppBarOffsetListener implements AppBarLayout.c_2 {
    public final QuoteDetailsFragment fragment;

    public AppBarOffsetListener(QuoteDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(AppBarLayout appBarLayout, int offset) {
        QuoteDetailsFragment.bridgeAppBarOffset(this.fragment, appBarLayout, offset);
    }
}
