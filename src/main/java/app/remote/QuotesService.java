package app.remote;

import com.beltenex.quotes.repository.remote.model.DailyQuotesDto;
import com.beltenex.quotes.repository.remote.model.PopularQuotesDto;

import ja.m_2;

import sc.f_2;
import sc.s_2;
import sc.t_2;

public interface QuotesService {


    @f_2("/android/service/v4/{locale}/faves.json")
    m_2<PopularQuotesDto> fetchPopularQuotes(
        @s_2("locale") String locale
    );

    @f_2("android/service/worldFavourites.php?method=addFavourite")
    m_2<Boolean> addFavourite(@t_2("qid") String quoteId, @t_2("locale") String locale);

    @f_2("/android/service/v4/{locale}/daily_popular_{date}.json")
    m_2<DailyQuotesDto> fetchDailyQuotes(
        @s_2("locale") String locale,
        @s_2("date") String date
    );
}
