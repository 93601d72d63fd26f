/*
 * Stateless Consumer forwarding each value, cast to Throwable, to
 * UserQuoteRepository.onFavouriteError.
 */
package app.quotes;

import io.reactivex.functions.Consumer;

public final class LogErrorConsumer implements Consumer {
    @Override
    public final void accept(Object value) {
        UserQuoteRepository.onFavouriteError((Throwable) value);
    }
}
