/*
 * Consumer that casts each value to DailyQuotesDto and saves it through
 * TodayQuotesService.saveToCache. getTodayQuotes attaches it with doOnSuccess, so invalid data
 * surfaces there as an error.
 */
package app.quotes;

import com.beltenex.quotes.repository.remote.model.DailyQuotesDto;

import io.reactivex.functions.Consumer;

public final class SaveQuotesConsumer implements Consumer {
    public final TodayQuotesService service;

    public SaveQuotesConsumer(TodayQuotesService service) {
        this.service = service;
    }

    @Override
    public final void accept(Object value) {
        TodayQuotesService.saveToCache(service, (DailyQuotesDto) value);
    }
}
