/*
 * LiveData observer that casts each emitted value to Resource and passes it, with the captured
 * fragment, to TodayFragment.handleTodayChange.
 */
package app.decoration;

import androidx.lifecycle.Observer;

import app.quotes2.Resource;

public final class QuotesResultObserver implements Observer {
  public final TodayFragment fragment;

  public QuotesResultObserver(TodayFragment todayFragment) {
    this.fragment = todayFragment;
  }

  @Override
  public final void onChanged(Object obj) {
    TodayFragment.handleTodayChange(this.fragment, (Resource) obj);
  }
}
