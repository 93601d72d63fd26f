/*
 * Takes each value passed to a(...), casts it to Resource and hands it, with the held fragment, to
 * HistoryFragment.observeState.
 */
package history;

import androidx.lifecycle.w_2;

import app.quotes2.Resource;

public final class LoadStateObserver implements w_2 {
   public final HistoryFragment fragment;

   public LoadStateObserver(HistoryFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void a(Object state) {
      HistoryFragment.observeState(this.fragment, (Resource)state);
   }
}
