/*
 * Process-wide holder of the quotes API client. The static initializer runs once, on first use of
 * the class, and builds OkHttp with a logging interceptor, Gson with the dash-separated
 * day-month-year date format, and Retrofit with RxJava2 call adapters. Every public call forwards
 * to QuotesService with the locale fixed to "en" and returns a Single that sends nothing until it
 * is subscribed.
 */
package app.remote;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.beltenex.quotes.repository.remote.model.DailyQuotesDto;
import com.beltenex.quotes.repository.remote.model.PopularQuotesDto;

import io.reactivex.Single;

import okhttp3.OkHttpClient;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class QuotesRepository {
    public static final QuotesRepository INSTANCE;
    private static final QuotesService api;

    private QuotesRepository() {
    }

    static {
        INSTANCE = new QuotesRepository();

        // The interceptor's default level logs nothing until a level is set.
        HttpLoggingInterceptor mInterceptor = new HttpLoggingInterceptor();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(mInterceptor).build();

        Gson mGSON = new GsonBuilder()
                .setDateFormat("dd-MM-yyyy")
                .create();
        Retrofit mRestAdapter = new Retrofit.Builder()
                .baseUrl(System.getProperty("quotes.backend.url", "https://www.quotes-backend.example"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(mGSON))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        Object object = mRestAdapter.create(QuotesService.class);
        Intrinsics.checkNotNullExpressionValue(object, "retrofit.create(BQService::class.java)");
        api = (QuotesService) object;
    }


    /**
     * date fills the {date} segment of the daily file name, URL-encoded by Retrofit.
     */
    public final Single<DailyQuotesDto> fetchDailyQuotes(String date) {
        Intrinsics.checkNotNullParameter(date, "date");
        return api.fetchDailyQuotes("en", date);
    }



    public final Single<PopularQuotesDto> fetchPopularQuotes() {
        return api.fetchPopularQuotes("en");
    }

    public final Single<Boolean> addFavourite(String qid) {
        Intrinsics.checkNotNullParameter(qid, "quoteId");
        return api.addFavourite(qid, "en");
    }
}
