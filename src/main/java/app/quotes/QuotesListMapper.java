/*
 * One-argument function callback that casts its input to List and returns
 * AppDataRepository.getFavouriteQuotesSingleFromList with the bound favourites reference.
 */
package app.quotes;

import java.util.List;

public final class QuotesListMapper implements oa.f_2 {
    public final pb.r_2 favouritesRef;

    public QuotesListMapper(pb.r_2 favouritesRef) {
        this.favouritesRef = favouritesRef;
    }

    @Override
    public final Object apply(Object value) {
        return AppDataRepository.getFavouriteQuotesSingleFromList(favouritesRef, (List) value);
    }
}
