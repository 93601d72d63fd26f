/*
 * One-argument function callback that casts its input to HashSet and returns
 * AppDataRepository.getPageSingle. The call passes along the favourite flag, repository and page
 * number fixed at construction.
 */
package app.quotes;

import java.util.HashSet;

public final class FavouriteMapper implements oa.f_2 {
    public final boolean favourite;
    public final AppDataRepository repository;
    public final int page;

    public FavouriteMapper(boolean favourite, AppDataRepository repository, int page) {
        this.favourite = favourite;
        this.repository = repository;
        this.page = page;
    }

    @Override
    public final Object apply(Object value) {
        return AppDataRepository.getPageSingle(favourite, this.repository, page, (HashSet) value);
    }
}
