/*
 * Keeps the set of viewed item IDs in memory, backed by one CacheStore entry. The constructor
 * reads that entry once and falls back to an empty set. addViewedZalveFen then changes that set
 * and rewrites the whole entry with the current time. observeViewedNorteVan waits until subscribe
 * time to read, through ViewedQuotesCallable, and emits the same set instance rather than a copy.
 */
package zalvefen;

import com.beltenex.quotes.repository.remote.model.CacheItem;

import app.quotes.CacheStore;

import io.reactivex.Single;

import java.util.HashSet;

import kotlin.jvm.internal.Intrinsics;

public final class NorteVanLocalStorage {
   private final HashSet<String> viewedNorteVan;
   private final String cacheKey;
   private final CacheStore localCache;

   public NorteVanLocalStorage(CacheStore localCache) {
      Intrinsics.checkNotNullParameter(localCache, "localCache");
      this.localCache = localCache;
      this.cacheKey = "key_user_viewd_photo_quotes";
      // The read uses the literal key rather than cacheKey, so the two must stay identical for
      // reads and writes to reach the same entry.
      CacheItem item = localCache.get("key_user_viewd_photo_quotes", new ViewedQuotesTypeToken());
      HashSet data;
      if (item != null) {
         Object rawData = item.getData();
         data = (HashSet)rawData;
      } else {
         data = null;
      }

      // Nothing cached yet: start with an empty set
      if (data == null) {
         data = new HashSet();
      }

      this.viewedNorteVan = data;
   }

   public static HashSet getViewedNorteVan(NorteVanLocalStorage storage) {
      return readViewedNorteVan(storage);
   }

   private static final HashSet readViewedNorteVan(NorteVanLocalStorage storage) {
      Intrinsics.checkNotNullParameter(storage, "");
      return storage.viewedNorteVan;
   }

   private final void saveViewedNorteVan() {
      CacheItem item = new CacheItem(this.viewedNorteVan, System.currentTimeMillis());
      this.localCache.put(this.cacheKey, item);
   }

   public final Single<HashSet<String>> observeViewedNorteVan() {
      return Single.fromCallable(new ViewedQuotesCallable(this));
   }

   public final void addViewedZalveFen(String zalveFenId) {
      Intrinsics.checkNotNullParameter(zalveFenId, "zalveFenId");
      // A duplicate ID leaves the set unchanged, but the set is still persisted again.
      this.viewedNorteVan.add(zalveFenId);
      this.saveViewedNorteVan();
   }
}
