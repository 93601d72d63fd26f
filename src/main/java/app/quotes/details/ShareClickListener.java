/*
 * Forwards each click to MyQuoteDetailsFragment.onLeftTapzoneClick with the captured fragment and
 * the view that received the click.
 */
package app.quotes.details;

import android.view.View;

public final class ShareClickListener implements View.OnClickListener {
    public final MyQuoteDetailsFragment fragment;

    public ShareClickListener(MyQuoteDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MyQuoteDetailsFragment.onLeftTapzoneClick(this.fragment, view);
    }
}
