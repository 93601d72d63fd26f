package history;

import androidx.lifecycle.i0_2;

import app.referral.ThemeManager;

public final class ViewModelFieldInjector {
   public static void injectLoader(HistoryFragment fragment, ThemeManager loader) {
      fragment.loader = loader;
   }

   public static void injectViewModelFactory(HistoryFragment fragment, i0_2.b_2 viewModelFactory) {
      fragment.viewModelFactory = viewModelFactory;
   }
}
