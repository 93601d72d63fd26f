/*
 * Rx Function that casts its input to List and returns whatever UserQuoteRepository.saveCyriFen
 * yields for the stored cache and that list.
 */
package app.quotes;

import io.reactivex.functions.Function;

import java.util.List;

public final class ListSetMapper implements Function {
    public final UserQuoteRepository cache;

    public ListSetMapper(UserQuoteRepository cache) {
        this.cache = cache;
    }

    @Override
    public final Object apply(Object value) {
        return UserQuoteRepository.saveCyriFen(cache, (List) value);
    }
}
