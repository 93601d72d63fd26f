/*
 * LiveData observer that casts each emitted value to Resource and passes it, with the captured
 * fragment, to TodayFragment.handleBackgroundChange.
 */
package app.decoration;

import androidx.lifecycle.Observer;

import app.quotes2.Resource;

public final class QuotesErrorObserver implements Observer {
  public final TodayFragment fragment;

  public QuotesErrorObserver(TodayFragment todayFragment) {
    this.fragment = todayFragment;
  }

  @Override
  public final void onChanged(Object obj) {
    TodayFragment.handleBackgroundChange(this.fragment, (Resource) obj);
  }
}
