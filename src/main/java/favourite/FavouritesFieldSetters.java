package favourite;

import androidx.lifecycle.i0_2;

import app.referral.AdManager;

/**
 * Writes dependencies straight into the fragment's fields, which stay unset until these are
 * called.
 */
public final class FavouritesFieldSetters {
  public static void injectAdManager(FavouriteQuotesFragment instance, AdManager arg) {
    instance.adManager = arg;
  }
  public static void injectViewModelFactory(FavouriteQuotesFragment instance, i0_2.b_2 arg) {
    instance.viewModelFactory = arg;
  }
}
