/*
 * Rx Function that casts its input to HashSet and returns AppDataRepository.getRelatedQuotesSingle
 * for the stored key and repository. The key is passed before the repository.
 */
package app.quotes;

import io.reactivex.functions.Function;

import java.util.HashSet;

public final class KeyedSetMapper implements Function {
    public final String key;
    public final AppDataRepository repository;

    public KeyedSetMapper(String key, AppDataRepository repository) {
        this.key = key;
        this.repository = repository;
    }

    @Override
    public final Object apply(Object value) {
        return AppDataRepository.getRelatedQuotesSingle(key, this.repository, (HashSet) value);
    }
}
