/*
 * Rx Function that casts its input to HashSet and returns AppDataRepository.getTagQuotesSingle for
 * the stored repository, the key and that set. Any other input type fails with ClassCastException.
 */
package app.quotes;

import io.reactivex.functions.Function;

import java.util.HashSet;

public final class CacheItemMapper implements Function {
    public final AppDataRepository repository;
    public final String key;

    public CacheItemMapper(AppDataRepository repository, String key) {
        this.repository = repository;
        this.key = key;
    }

    @Override
    public final Object apply(Object value) {
        return AppDataRepository.getTagQuotesSingle(repository, this.key, (HashSet) value);
    }
}
