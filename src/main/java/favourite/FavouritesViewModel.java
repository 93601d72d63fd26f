package favourite;

import androidx.lifecycle.v_2;

import app.quotes2.ContentType;
import app.quotes2.Resource;

import app.quotes.dao.Quote;

import db.m_2;

import app.quotes.home.ItemType;
import app.quotes.home.ListItem;
import app.quotes.home.QuoteViewData;
import app.quotes.home.QuoteViewModel;

import pb.i_2;

import app.prefs.PrefsStore;

import app.quotes.AppDataRepository;
import app.quotes.UserQuoteRepository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Keeps favourites page by page. quotes holds every page loaded so far and is rebuilt into a full
 * UI list on each result.
 */
public final class FavouritesViewModel extends QuoteViewModel {

    private final v_2<Resource<List<ListItem>>> quotesState = new v_2<>();
    private final List<Quote> quotes = new ArrayList<>();

    /**
     * page starts at 0. loadNextPage increments it before loading, so page 0 is only fetched by a
     * direct loadPage call.
     */
    private int page = 0;
    private boolean hasMore = true;
    private boolean loading = false;

    public FavouritesViewModel(
        AppDataRepository appDataRepository,
        UserQuoteRepository userDataRepository,
        PrefsStore localPreference
    ) {

        super(appDataRepository, userDataRepository, localPreference);

        i_2.g(appDataRepository, "appDataRepository");
        i_2.g(userDataRepository, "userDataRepository");
        i_2.g(localPreference, "localPreference");
    }

    public final v_2<Resource<List<ListItem>>> getQuotesState() {
        return quotesState;
    }

    public final void loadNextPage() {

        // While a request is in flight, the call is ignored, so page is not advanced twice for one
        // result.
        if (loading) return;

        if (hasMore) {
            page++;
            loadPage(true);
        }
    }

    public final void loadPage(boolean isLoadMore) {

        boolean favouriteMode = isFeatureEnabled();

        getDisposables().a(AppDataRepository.getPagedQuotesSingle$default(getAppDataRepository(), page, false, 2, null)

            .n(za.a_2.a())

            .k(la.a_2.a())

            .c(
                disposable -> {

                    loading = true;

                    quotesState.n(Resource.Companion.loading());
                }
            )

            .l(
                pagedQuotes -> {

                    // Example: with totalPages 3, pages 0 and 1 leave hasMore true and page 2 sets
                    // it false.
                    hasMore = page < pagedQuotes.getTotalPages() - 1;

                    // A plain load replaces the accumulated list, while a load-more appends to it.
                    // Either way the whole list is posted.
                    if (!isLoadMore) quotes.clear();

                    quotes.addAll(pagedQuotes.getQuotes());

                    Collection<ListItem> destination = new ArrayList<>(m_2.j(quotes, 10));

                    for (Quote quote : quotes) {

                        ListItem item = new ListItem(
                            ItemType.QUOTE,
                            new QuoteViewData(
                                quote,
                                ContentType.FAVOURITES,
                                favouriteMode,
                                false,
                                8,
                                null
                            )
                        );

                        destination.add(item);
                    }

                    List<ListItem> uiList = m_2.K(destination);

                    // Cleared before posting, so an observer reacting to success can call
                    // loadNextPage straight away.
                    loading = false;

                    quotesState.n(Resource.Companion.success(uiList));
                },
                throwable -> {

                    // page keeps its value here, so loadPage(true) requests the same page again.
                    loading = false;

                    quotesState.n(Resource.Companion.error(throwable));
                }
            )
        );
    }

    // Bit 0 of the mask makes isLoadMore fall back to false.
    public static void loadPageDefault(FavouritesViewModel instance, boolean bl, int n, Object object) {

        if ((n & 1) != 0) bl = false;

        instance.loadPage(bl);
    }

    @Override
    public void saveQuote(Quote quote) {

        i_2.g(quote, "quote");

        // Success and failure both reload with isLoadMore false, so the shown list is replaced
        // rather than appended.
        oa.a_2 fn = () -> {
            FavouritesViewModel.loadPageDefault(this, false, 1, null);
        };
        oa.d_2<Throwable> onError = error -> {
            FavouritesViewModel.loadPageDefault(this, false, 1, null);
        };

        getDisposables().a(getUserDataRepository()

            .setFavourite(quote.getLastSeen(), quote.isFavorite())

            .k(za.a_2.a())

            .f(la.a_2.a())

            .i(fn, onError));
    }
}
