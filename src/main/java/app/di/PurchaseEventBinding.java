/*
 * Dagger Android injector for FavouriteQuotesFragment; its abstract Builder is left for Dagger to
 * generate.
 */
package app.di;

import dagger.android.AndroidInjector;
import favourite.FavouriteQuotesFragment;

public interface PurchaseEventBinding extends AndroidInjector<FavouriteQuotesFragment> {
    abstract class Builder extends AndroidInjector.Builder<FavouriteQuotesFragment> {}
}
