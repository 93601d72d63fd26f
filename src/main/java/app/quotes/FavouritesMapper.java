/*
 * One-argument function callback that casts its input to HashSet and returns
 * AppDataRepository.getFavouriteQuotesSingle with the bound repository.
 */
package app.quotes;

import java.util.HashSet;

public final class FavouritesMapper implements oa.f_2 {
    public final AppDataRepository repository;

    public FavouritesMapper(AppDataRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object apply(Object value) {
        return AppDataRepository.getFavouriteQuotesSingle(repository, (HashSet) value);
    }
}
