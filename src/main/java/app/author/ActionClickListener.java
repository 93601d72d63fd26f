/*
 * Forwards each click to SearchFragment.dispatchBackClick, passing the fragment given at
 * construction along with the clicked view.
 */
package app.author;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final SearchFragment target;

    public ActionClickListener(SearchFragment target) {
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        SearchFragment.dispatchBackClick(target, view);
    }
}
