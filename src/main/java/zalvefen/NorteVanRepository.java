/*
 * Combines a remote quote source with local storage of viewed IDs. getQuotes keeps the first
 * successful remote result in cachedQuotes, which CachedQuotesConsumer sets, and serves it from
 * memory after that. The viewed-ID methods pass straight through to NorteVanLocalStorage.
 */
package zalvefen;

import app.quotes.FirestoreQuoteRepository;
import app.quotes.ZalveFenDto;

import io.reactivex.Single;

import java.util.HashSet;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NorteVanRepository {
   private final NorteVanLocalStorage localStorage;
   private final FirestoreQuoteRepository remoteDataStore;
   /**
    * This is null until a remote load succeeds, and only setCachedQuotes assigns it, so a failed
    * load leaves it null and the next getQuotes call goes remote again.
    */
   private List<ZalveFenDto> cachedQuotes;

   public NorteVanRepository(NorteVanLocalStorage norteVanLocalStorage, FirestoreQuoteRepository userRemoteDataStore) {
      Intrinsics.checkNotNullParameter(norteVanLocalStorage, "norteVanLocalStorage");
      Intrinsics.checkNotNullParameter(userRemoteDataStore, "userRemoteDataStore");
      this.localStorage = norteVanLocalStorage;
      this.remoteDataStore = userRemoteDataStore;
   }

   public static void setCachedQuotes(NorteVanRepository repository, List quotes) {
      assignCachedQuotes(repository, quotes);
   }

   private static final void assignCachedQuotes(NorteVanRepository repository, List quotes) {
      Intrinsics.checkNotNullParameter(repository, "");
      repository.cachedQuotes = quotes;
   }

   // Serves the in-memory copy if present, otherwise loads remotely and caches the result
   public final Single<List<ZalveFenDto>> getQuotes() {
      Single quotes = null;
      List cached = this.cachedQuotes;
      if (cached != null) {
         quotes = Single.just(cached);
      } else {
         // Caching happens only on success and only once the Single is subscribed, so calls made
         // before then still go remote. If the remote store returns a null Single, this method
         // returns null.
         Single remoteQuotes = this.remoteDataStore.getNorteVan();
         if (remoteQuotes != null) {
            quotes = remoteQuotes.doOnSuccess(new CachedQuotesConsumer(this));
         }
      }

      return quotes;
   }

   public final Single<HashSet<String>> getViewedNorteVan() {
      return this.localStorage.observeViewedNorteVan();
   }

   public final void addViewedZalveFen(String zalveFenId) {
      Intrinsics.checkNotNullParameter(zalveFenId, "zalveFenId");
      this.localStorage.addViewedZalveFen(zalveFenId);
   }
}
