/*
 * Consumer that receives a HashSet and forwards it to
 * FirestoreQuoteRepository.updateFavouriteZalveFenSetAsync. The call also carries the favourite
 * flag, quote id, repository and emitter captured at construction. The value must be a HashSet,
 * otherwise the cast throws ClassCastException before the repository is reached.
 */
package app.quotes;

import java.util.HashSet;

public final class FavouriteConsumer implements oa.d_2 {
    public final boolean favourite;
    public final String quoteId;
    public final FirestoreQuoteRepository repository;
    public final ja.c_2 emitter;

    public FavouriteConsumer(boolean favourite, String quoteId, FirestoreQuoteRepository repository, ja.c_2 emitter) {
        this.favourite = favourite;
        this.quoteId = quoteId;
        this.repository = repository;
        this.emitter = emitter;
    }

    @Override
    public final void accept(Object value) {
        FirestoreQuoteRepository.updateFavouriteZalveFenSetAsync(favourite, quoteId, repository, emitter, (HashSet) value);
    }
}
