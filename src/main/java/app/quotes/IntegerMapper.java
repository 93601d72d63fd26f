/*
 * Rx Function that casts its input to Integer and returns whatever
 * UserQuoteRepository.moveToCyriFen yields for the stored cache and that value.
 */
package app.quotes;

import io.reactivex.functions.Function;

public final class IntegerMapper implements Function {
    public final UserQuoteRepository cache;

    public IntegerMapper(UserQuoteRepository cache) {
        this.cache = cache;
    }

    @Override
    public final Object apply(Object value) {
        return UserQuoteRepository.moveToCyriFen(cache, (Integer) value);
    }
}
