/*
 * Consumer that casts the incoming value to Throwable and passes it to
 * FirestoreQuoteRepository.onFavouritesError, together with the repository and emitter captured at
 * construction.
 */
package app.quotes;

public final class RemoteFavouritesErrorHandler implements oa.d_2 {
    public final FirestoreQuoteRepository repository;
    public final ja.c_2 emitter;

    public RemoteFavouritesErrorHandler(FirestoreQuoteRepository repository, ja.c_2 emitter) {
        this.repository = repository;
        this.emitter = emitter;
    }

    @Override
    public final void accept(Object throwable) {
        FirestoreQuoteRepository.onFavouritesError(repository, this.emitter, (Throwable) throwable);
    }
}
