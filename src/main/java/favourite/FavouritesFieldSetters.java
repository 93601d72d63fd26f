/*
 * Static helpers that assign an AdManager and a ViewModelProvider.Factory straight into the fields
 * of a FavouriteQuotesFragment instance.
 */
package favourite;

import androidx.lifecycle.ViewModelProvider;

import app.referral.AdManager;

public final class FavouritesFieldSetters {
  public static void injectAdManager(FavouriteQuotesFragment instance, AdManager arg) {
    instance.adManager = arg;
  }
  public static void injectViewModelFactory(FavouriteQuotesFragment instance, ViewModelProvider.Factory arg) {
    instance.viewModelFactory = arg;
  }
}
