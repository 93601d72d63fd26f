package zalvefen;

import app.quotes.FirestoreQuoteRepository;
import app.quotes.RawQuote;

import ja.m_2;

import java.util.HashSet;
import java.util.List;

import pb.i_2;

public final class NorteVanRepository {
   private final NorteVanLocalStorage localStorage;
   private final FirestoreQuoteRepository remoteDataStore;
   private List<RawQuote> cachedQuotes;

   public NorteVanRepository(NorteVanLocalStorage norteVanLocalStorage, FirestoreQuoteRepository userRemoteDataStore) {
      i_2.g(norteVanLocalStorage, "norteVanLocalStorage");
      i_2.g(userRemoteDataStore, "userRemoteDataStore");
      this.localStorage = norteVanLocalStorage;
      this.remoteDataStore = userRemoteDataStore;
   }

   public static void setCachedQuotes(NorteVanRepository repository, List quotes) {
      assignCachedQuotes(repository, quotes);
   }

   private static final void assignCachedQuotes(NorteVanRepository repository, List quotes) {
      i_2.g(repository, "");
      repository.cachedQuotes = quotes;
   }

   // Serves the in-memory copy if present, otherwise loads remotely and caches the result
   public final m_2<List<RawQuote>> getQuotes() {
      m_2 quotes = null;
      List cached = this.cachedQuotes;
      if (cached != null) {
         quotes = m_2.i((Object)cached);
      } else {
         m_2 remoteQuotes = this.remoteDataStore.getNorteVan();
         if (remoteQuotes != null) {
            quotes = remoteQuotes.d(new CachedQuotesConsumer(this));
         }
      }

      return quotes;
   }

   public final m_2<HashSet<String>> getViewedNorteVan() {
      return this.localStorage.observeViewedNorteVan();
   }

   public final void addViewedZalveFen(String zalveFenId) {
      i_2.g(zalveFenId, "zalveFenId");
      this.localStorage.addViewedZalveFen(zalveFenId);
   }
}
