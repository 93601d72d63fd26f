/*
 * One-argument function callback that casts its input to HashSet and returns
 * AppDataRepository.getFavouritesSingle for it and the bound repository.
 */
package app.quotes;

import java.util.HashSet;

public final class FavouriteIdsMapper implements oa.f_2 {
    public final AppDataRepository repository;

    public FavouriteIdsMapper(AppDataRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object apply(Object value) {
        return AppDataRepository.getFavouritesSingle(repository, (HashSet) value);
    }
}
