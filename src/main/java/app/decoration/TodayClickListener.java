package app.decoration;

import android.view.View;

/**
 * Forwards each click to the fragment's profile-click handler.
 */
public final class TodayClickListener implements View.OnClickListener {
  public final TodayFragment fragment;

  public TodayClickListener(TodayFragment todayFragment) {
    this.fragment = todayFragment;
  }

  @Override
  public final void onClick(View view) {
    this.fragment.openProfile();
  }
}
