/*
 * Click listener tied to a single CyriFenFragment for its whole life; each click is forwarded at
 * once with the view that was clicked.
 */
package app.cyrifen;

import android.view.View;

/**
 * Sends each click, with its view, to CyriFenFragment.onExportClicked.
 */
public final class OnRetryClickListener implements View.OnClickListener {

  public final CyriFenFragment fragment;

  public OnRetryClickListener(CyriFenFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View obj) {
    CyriFenFragment.onExportClicked(this.fragment, obj);
  }
}
