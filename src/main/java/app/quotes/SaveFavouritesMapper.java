/*
 * One-argument function callback that casts its input to HashSet and returns
 * AppDataRepository.updateFavourites, passing the bound favourites reference and repository first.
 */
package app.quotes;

import java.util.HashSet;

public final class SaveFavouritesMapper implements oa.f_2 {
    public final pb.r_2 favouritesRef;
    public final AppDataRepository repository;

    public SaveFavouritesMapper(pb.r_2 favouritesRef, AppDataRepository repository) {
        this.favouritesRef = favouritesRef;
        this.repository = repository;
    }

    @Override
    public final Object apply(Object value) {
        return AppDataRepository.updateFavourites(favouritesRef, this.repository, (HashSet) value);
    }
}
