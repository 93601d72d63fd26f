/*
 * Writes injected dependencies straight into HistoryFragment fields, storing the loader argument
 * in themeManager and the factory in viewModelFactory.
 */
package history;

import androidx.lifecycle.ViewModelProvider;

import app.referral.ThemeManager;

public final class ViewModelFieldInjector {
   public static void injectLoader(HistoryFragment fragment, ThemeManager loader) {
      fragment.themeManager = loader;
   }

   public static void injectViewModelFactory(HistoryFragment fragment, ViewModelProvider.Factory viewModelFactory) {
      fragment.viewModelFactory = viewModelFactory;
   }
}
