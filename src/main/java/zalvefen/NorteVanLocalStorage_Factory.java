/*
 * Injection provider for NorteVanLocalStorage: get() calls newInstance, which takes a CacheStore
 * from the provider and constructs new storage, so each call rereads the cached set from the
 * store.
 */
package zalvefen;

import app.quotes.CacheStore;

import javax.inject.Provider;

public final class NorteVanLocalStorage_Factory implements Provider<NorteVanLocalStorage> {
   private final Provider<CacheStore> localStorageProvider;

   public NorteVanLocalStorage_Factory(Provider<CacheStore> localStorageProvider) {
      this.localStorageProvider = localStorageProvider;
   }

   public static NorteVanLocalStorage_Factory create(Provider<CacheStore> localStorageProvider) {
      return new NorteVanLocalStorage_Factory(localStorageProvider);
   }

   public static NorteVanLocalStorage newInstance(Provider<CacheStore> localStorageProvider) {
      return new NorteVanLocalStorage((CacheStore)localStorageProvider.get());
   }

   @Override
   public NorteVanLocalStorage get() {
      return newInstance(this.localStorageProvider);
   }
}
