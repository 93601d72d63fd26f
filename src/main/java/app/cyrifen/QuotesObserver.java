/*
 * LiveData observer that passes each Resource it receives on to CyriFenFragment.onStateUpdated,
 * bound to one fragment.
 */
package app.cyrifen;

import androidx.lifecycle.Observer;

import app.quotes2.Resource;

public final class QuotesObserver implements Observer {

  public final CyriFenFragment fragment;

  public QuotesObserver(CyriFenFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object obj) {
    CyriFenFragment.onStateUpdated(this.fragment, (Resource)obj);
  }
}
