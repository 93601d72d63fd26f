/*
 * One-argument function that casts its input to a HashSet. It passes that set, with the repository
 * and id fixed at construction, to QuoteRemoteSource.createPhotoSearchSingleWrapper and returns
 * whatever that builds. A non-HashSet input fails with ClassCastException.
 */
package app.quotes;

import oa.f_2;

import java.util.HashSet;

public final class FavouritesMapper2 implements f_2 {
    public final String id;
    public final QuoteRemoteSource repository;

    public FavouritesMapper2(QuoteRemoteSource quoteRemoteSource, String id) {
        this.repository = quoteRemoteSource;
        this.id = id;
    }

    @Override
    public final Object apply(Object obj) {
        HashSet it = (HashSet) obj;
        return QuoteRemoteSource.createPhotoSearchSingleWrapper(this.repository, this.id, it);
    }
}
