/*
 * Two-argument callback that casts its first input to DailyQuotesDto and its second to HashSet. It
 * then returns AppDataRepository.toTodayQuotes for those inputs and the bound repository.
 */
package app.quotes;

import com.beltenex.quotes.repository.remote.model.DailyQuotesDto;

import java.util.HashSet;

public final class DailyQuotesCombiner implements oa.b_2 {
    public final AppDataRepository repository;

    public DailyQuotesCombiner(AppDataRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object apply(Object value, Object value1) {
        return AppDataRepository.toTodayQuotes(repository, (DailyQuotesDto) value, (HashSet) value1);
    }
}
