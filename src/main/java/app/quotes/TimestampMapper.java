/*
 * Rx Function that casts its input to HashSet and returns
 * AppDataRepository.getCategoryQuotesSingle for the stored repository, the stored long value and
 * that set.
 */
package app.quotes;

import io.reactivex.functions.Function;

import java.util.HashSet;

public final class TimestampMapper implements Function {
    public final AppDataRepository repository;
    public final long timestamp;

    public TimestampMapper(AppDataRepository repository, long timestamp) {
        this.repository = repository;
        this.timestamp = timestamp;
    }

    @Override
    public final Object apply(Object value) {
        return AppDataRepository.getCategoryQuotesSingle(repository, this.timestamp, (HashSet) value);
    }
}
