/*
 * Click listener holding one CyriFenFragment from construction onward; it adds no logic of its own
 * and passes the clicked view straight through.
 */
package app.cyrifen;

import android.view.View;

/**
 * Sends each click, with its view, to CyriFenFragment.onMenuClicked.
 */
public final class OnShareClickListener implements View.OnClickListener {

  public final CyriFenFragment fragment;

  public OnShareClickListener(CyriFenFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View obj) {
    CyriFenFragment.onMenuClicked(this.fragment, obj);
  }
}
