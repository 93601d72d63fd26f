/*
 * Rx Function that casts its input to HashSet and returns whatever
 * UserQuoteRepository.saveFavourites yields for the stored cache and that set.
 */
package app.quotes;

import io.reactivex.functions.Function;

import java.util.HashSet;

public final class SetMapper implements Function {
    public final UserQuoteRepository cache;

    public SetMapper(UserQuoteRepository cache) {
        this.cache = cache;
    }

    @Override
    public final Object apply(Object value) {
        return UserQuoteRepository.saveFavourites(cache, (HashSet) value);
    }
}
