package app.quotes;

import com.beltenex.quotes.repository.remote.model.CacheItem;
import com.google.gson.reflect.TypeToken;

/**
 * Keyed store of CacheItem values; LocalCache keeps them in the preferences.
 */
public interface CacheStore {
    <T> CacheItem<T> get(String key, TypeToken<T> typeToken);

    <T> void put(String key, CacheItem<T> item);

    void remove(String key);
}
