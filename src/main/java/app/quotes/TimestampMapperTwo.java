/*
 * Rx Function that casts its input to HashSet and returns AppDataRepository.getAuthorQuotesSingle
 * for the stored repository, the stored long value and that set.
 */
package app.quotes;

import io.reactivex.functions.Function;

import java.util.HashSet;

public final class TimestampMapperTwo implements Function {
    public final AppDataRepository repository;
    public final long timestamp;

    public TimestampMapperTwo(AppDataRepository repository, long timestamp) {
        this.repository = repository;
        this.timestamp = timestamp;
    }

    @Override
    public final Object apply(Object value) {
        return AppDataRepository.getAuthorQuotesSingle(repository, this.timestamp, (HashSet) value);
    }
}
