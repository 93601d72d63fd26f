/*
 * Stateless Consumer forwarding each value, cast to Boolean, to
 * UserQuoteRepository.onFavouriteResult.
 */
package app.quotes;

import io.reactivex.functions.Consumer;

public final class LogBooleanConsumer implements Consumer {
    @Override
    public final void accept(Object value) {
        UserQuoteRepository.onFavouriteResult((Boolean) value);
    }
}
