package app.remote;

import json.f_2;

import com.beltenex.quotes.repository.remote.model.DailyQuotesDto;
import com.beltenex.quotes.repository.remote.model.PopularQuotesDto;

import ja.m_2;

import okhttp3.OkHttpClient;

import pb.i_2;

import pc.o_2;

import qc.h_2;

public final class QuotesRepository {
    public static final QuotesRepository INSTANCE;
    private static final QuotesService api;

    private QuotesRepository() {
    }

    static {
        INSTANCE = new QuotesRepository();

        mc.a_2 mInterceptor = new mc.a_2();
        OkHttpClient client = new OkHttpClient.Builder().a(mInterceptor).build();

        c7.e_2 mGSON = new f_2()
                .d("dd-MM-yyyy")
                .b();
        o_2 mRestAdapter = new o_2.b_2()
                .c("http://www.quotes-backend.example")
                .g(client)
                .b(rc.a_2.d(mGSON))
                .a(h_2.d())
                .e();

        Object object = mRestAdapter.d(QuotesService.class);
        i_2.f(object, "retrofit.create(BQService::class.java)");
        api = (QuotesService) object;
    }


    public final m_2<DailyQuotesDto> fetchDailyQuotes(String date) {
        i_2.g(date, "date");
        return api.fetchDailyQuotes("en", date);
    }



    public final m_2<PopularQuotesDto> fetchPopularQuotes() {
        return api.fetchPopularQuotes("en");
    }

    public final m_2<Boolean> addFavourite(String qid) {
        i_2.g(qid, "quoteId");
        return api.addFavourite(qid, "en");
    }
}
