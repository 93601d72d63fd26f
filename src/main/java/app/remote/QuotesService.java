/*
 * Retrofit description of the quotes backend: two JSON files addressed by locale, plus a date for
 * daily quotes, and one query call that records a favourite, each returning a Single.
 */
package app.remote;

import com.beltenex.quotes.repository.remote.model.DailyQuotesDto;
import com.beltenex.quotes.repository.remote.model.PopularQuotesDto;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface QuotesService {


    @GET("/android/service/v4/{locale}/faves.json")
    Single<PopularQuotesDto> fetchPopularQuotes(
        @Path("locale") String locale
    );

    /**
     * The fixed method query is kept and qid and locale are appended to it.
     */
    @GET("android/service/worldFavourites.php?method=addFavourite")
    Single<Boolean> addFavourite(@Query("qid") String quoteId, @Query("locale") String locale);

    @GET("/android/service/v4/{locale}/daily_popular_{date}.json")
    Single<DailyQuotesDto> fetchDailyQuotes(
        @Path("locale") String locale,
        @Path("date") String date
    );
}
