/*
 * Deferred read for Single.fromCallable that returns the storage's live set of viewed IDs on each
 * subscription, through NorteVanLocalStorage.getViewedNorteVan.
 */
package zalvefen;

import java.util.HashSet;
import java.util.concurrent.Callable;

public final class ViewedQuotesCallable implements Callable<HashSet<String>> {
   public final NorteVanLocalStorage storage;

   public ViewedQuotesCallable(NorteVanLocalStorage storage) {
      this.storage = storage;
   }

   @Override
   public final HashSet<String> call() {
      return NorteVanLocalStorage.getViewedNorteVan(this.storage);
   }
}
