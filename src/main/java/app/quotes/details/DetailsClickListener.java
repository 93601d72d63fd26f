/*
 * Passes each click to MyQuoteDetailsFragment.onRightTapzoneClick, together with the fragment it
 * was built for and the clicked view.
 */
package app.quotes.details;

import android.view.View;

public final class DetailsClickListener implements View.OnClickListener {
    public final MyQuoteDetailsFragment fragment;

    public DetailsClickListener(MyQuoteDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MyQuoteDetailsFragment.onRightTapzoneClick(this.fragment, view);
    }
}
