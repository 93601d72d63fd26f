/*
 * Rx Function bound to a repository and a TodayQuoteType. It casts its input to DailyQuotesDto,
 * the type TodayQuotesService.getTodayQuotes emits, and returns
 * AppDataRepository.getTodayQuoteForTypeWrapper for the repository, the stored type and that DTO.
 */
package app.quotes;

import com.beltenex.quotes.repository.remote.model.DailyQuotesDto;
import com.beltenex.quotes.repository.remote.model.TodayQuoteType;

import io.reactivex.functions.Function;

public final class QuoteTypeMapper implements Function {
    public final AppDataRepository repository;
    public final TodayQuoteType quoteType;

    public QuoteTypeMapper(AppDataRepository repository, TodayQuoteType quoteType) {
        this.repository = repository;
        this.quoteType = quoteType;
    }

    @Override
    public final Object apply(Object value) {
        return AppDataRepository.getTodayQuoteForTypeWrapper(repository, this.quoteType, (DailyQuotesDto) value);
    }
}
