/*
 * BiFunction that combines one value from each of two sources. The first is cast to
 * PopularQuotesDto and the second to HashSet, and both go with the stored repository and
 * QuotePeriod to AppDataRepository.cachePopularQuotes. Swapping the two inputs would throw
 * ClassCastException.
 */
package app.quotes;

import com.beltenex.quotes.repository.remote.model.PopularQuotesDto;

import io.reactivex.functions.BiFunction;

import java.util.HashSet;

public final class PopularQuotesMapper implements BiFunction {
    public final AppDataRepository repository;
    public final AppDataRepository.QuotePeriod cacheItemPair;

    public PopularQuotesMapper(AppDataRepository repository, AppDataRepository.QuotePeriod cacheItemPair) {
        this.repository = repository;
        this.cacheItemPair = cacheItemPair;
    }

    @Override
    public final Object apply(Object first, Object second) {
        return AppDataRepository.cachePopularQuotes(repository, cacheItemPair, (PopularQuotesDto) first, (HashSet) second);
    }
}
