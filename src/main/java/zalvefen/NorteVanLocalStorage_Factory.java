package zalvefen;

import app.quotes.CacheStore;

import bb.a_2;

public final class NorteVanLocalStorage_Factory implements a_2<NorteVanLocalStorage> {
   private final a_2<CacheStore> localStorageProvider;

   public NorteVanLocalStorage_Factory(a_2<CacheStore> localStorageProvider) {
      this.localStorageProvider = localStorageProvider;
   }

   public static NorteVanLocalStorage_Factory create(a_2<CacheStore> localStorageProvider) {
      return new NorteVanLocalStorage_Factory(localStorageProvider);
   }

   public static NorteVanLocalStorage newInstance(a_2<CacheStore> localStorageProvider) {
      return new NorteVanLocalStorage((CacheStore)localStorageProvider.get());
   }

   @Override
   public NorteVanLocalStorage get() {
      return newInstance(this.localStorageProvider);
   }
}
