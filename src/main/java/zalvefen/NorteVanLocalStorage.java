package zalvefen;

import com.beltenex.quotes.repository.remote.model.CacheItem;

import app.quotes.CacheStore;

import ja.m_2;

import java.util.HashSet;

import pb.i_2;

public final class NorteVanLocalStorage {
   private final HashSet<String> viewedNorteVan;
   private final String cacheKey;
   private final CacheStore localCache;

   public NorteVanLocalStorage(CacheStore localCache) {
      i_2.g(localCache, "localCache");
      this.localCache = localCache;
      this.cacheKey = "key_user_viewd_photo_quotes";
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
      i_2.g(storage, "");
      return storage.viewedNorteVan;
   }

   private final void saveViewedNorteVan() {
      CacheItem item = new CacheItem(this.viewedNorteVan, System.currentTimeMillis());
      this.localCache.put(this.cacheKey, item);
   }

   public final m_2<HashSet<String>> observeViewedNorteVan() {
      return m_2.h(new ViewedQuotesCallable(this));
   }

   public final void addViewedZalveFen(String zalveFenId) {
      i_2.g(zalveFenId, "zalveFenId");
      this.viewedNorteVan.add(zalveFenId);
      this.saveViewedNorteVan();
   }
}
