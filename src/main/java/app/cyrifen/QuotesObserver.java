package app.cyrifen;

import androidx.lifecycle.w_2;

import app.quotes2.Resource;

/**
 * Forwards each value given to a on to onStateUpdated. A value that is not a Resource fails the
 * cast.
 */
public final class QuotesObserver implements w_2 {

  public final CyriFenFragment fragment;

  public QuotesObserver(CyriFenFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a(Object obj) {
    CyriFenFragment.onStateUpdated(this.fragment, (Resource)obj);
  }
}
