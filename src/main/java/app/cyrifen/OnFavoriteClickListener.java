/*
 * Click listener bound to one CyriFenFragment at construction, keeping no state besides that
 * reference and forwarding the clicked view unchanged.
 */
package app.cyrifen;

import android.view.View;

/**
 * Sends each click, with its view, to CyriFenFragment.onAddNewClicked.
 */
public final class OnFavoriteClickListener implements View.OnClickListener {

  public final CyriFenFragment fragment;

  public OnFavoriteClickListener(CyriFenFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View obj) {
    CyriFenFragment.onAddNewClicked(this.fragment, obj);
  }
}
