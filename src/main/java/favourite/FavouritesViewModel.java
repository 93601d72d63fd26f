/*
 * Loads quotes page by page from the app data repository and publishes them through quotesState as
 * a list of QUOTE ListItems, wrapped in loading, success or error Resource values. page, hasMore
 * and loading are shared by all loads. loadNextPage advances page only when no load is running and
 * more pages remain, while loadPage with isLoadMore false replaces the accumulated quotes instead
 * of appending to them. saveQuote sends a favourite update through the user repository, then
 * resets to page 0 and reloads, whether the update completes or fails.
 */
package favourite;

import androidx.lifecycle.MutableLiveData;

import app.quotes2.ContentType;
import app.quotes2.Resource;

import app.quotes.dao.Quote;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import kotlin.collections.CollectionsKt;

import app.quotes.home.ItemType;
import app.quotes.home.ListItem;
import app.quotes.home.QuoteViewData;
import app.quotes.home.QuoteViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.prefs.PrefsStore;

import app.quotes.AppDataRepository;
import app.quotes.UserQuoteRepository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class FavouritesViewModel extends QuoteViewModel {

    private final MutableLiveData<Resource<List<ListItem>>> quotesState = new MutableLiveData<>();
    /**
     * Accumulates every page loaded since the last reset; each success rebuilds the whole UI list
     * from it, not just the newest page.
     */
    private final List<Quote> quotes = new ArrayList<>();

    /**
     * Zero-based: the first load requests page 0, and loadNextPage increments before requesting.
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

        Intrinsics.checkNotNullParameter(appDataRepository, "appDataRepository");
        Intrinsics.checkNotNullParameter(userDataRepository, "userDataRepository");
        Intrinsics.checkNotNullParameter(localPreference, "localPreference");
    }

    public final MutableLiveData<Resource<List<ListItem>>> getQuotesState() {
        return quotesState;
    }

    public final void loadNextPage() {

        // Skips the call while a request is in flight, so pages are never requested concurrently;
        // when hasMore is false the call also does nothing.
        if (loading) return;

        if (hasMore) {
            page++;
            loadPage(true);
        }
    }

    public final void loadPage(boolean isLoadMore) {

        // The flag is read once per load and applied to every item built from that load's result.
        boolean favouriteMode = isFeatureEnabled();

        getDisposables().add(getAppDataRepository().getPagedQuotes(page, false)

            .subscribeOn(Schedulers.io())

            .observeOn(AndroidSchedulers.mainThread())

            .doOnSubscribe(
                disposable -> {

                    // The loading flag and the loading Resource are set as soon as the request is
                    // subscribed, before any result.
                    loading = true;

                    quotesState.setValue(Resource.Companion.loading());
                }
            )

            .subscribe(
                pagedQuotes -> {

                    // Example: with totalPages 3, page 1 gives 1 < 2, so more remain; page 2 gives
                    // 2 < 2, which is false. A single-page result at page 0 gives 0 < 0, which is
                    // false.
                    hasMore = page < pagedQuotes.getTotalPages() - 1;

                    // A fresh load clears the previous pages before appending; a load-more keeps
                    // them.
                    if (!isLoadMore) quotes.clear();

                    quotes.addAll(pagedQuotes.getQuotes());

                    // The list is presized to the current number of accumulated quotes.
                    Collection<ListItem> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(quotes, 10));

                    for (Quote quote : quotes) {

                        // Each quote becomes a QUOTE item tagged ContentType.FAVOURITES and
                        // carrying the favouriteMode read at load start.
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

                    List<ListItem> uiList = CollectionsKt.toMutableList(destination);

                    // loading is cleared before setValue notifies observers, so an observer that
                    // reacts to success by calling loadNextPage is not turned away by the guard.
                    loading = false;

                    quotesState.setValue(Resource.Companion.success(uiList));
                },
                throwable -> {

                    // Clearing loading on failure lets a later loadNextPage or loadPage run again.
                    loading = false;

                    quotesState.setValue(Resource.Companion.error(throwable));
                }
            )
        );
    }

    // Bit 0 of the mask makes isLoadMore fall back to false.
    public static void loadPageDefault(FavouritesViewModel instance, boolean bl, int n, Object object) {

        // The trailing object argument is ignored; a mask of 1, as saveQuote passes, always loads
        // with isLoadMore false.
        if ((n & 1) != 0) bl = false;

        instance.loadPage(bl);
    }

    @Override
    public void saveQuote(Quote quote) {

        Intrinsics.checkNotNullParameter(quote, "quote");

        // Both callbacks do the same thing: reset to the first page and reload it as a fresh list,
        // so the screen reflects the repository after the update whether or not it succeeded.
        Action fn = () -> {
            page = 0;
            FavouritesViewModel.loadPageDefault(this, false, 1, null);
        };
        Consumer<Throwable> onError = error -> {
            page = 0;
            FavouritesViewModel.loadPageDefault(this, false, 1, null);
        };

        // The update runs on the io scheduler and its callbacks on the main thread, and the
        // subscription joins the shared disposables.
        getDisposables().add(getUserDataRepository()

            .setFavourite(quote.getLastSeen(), quote.isFavorite())

            .subscribeOn(Schedulers.io())

            .observeOn(AndroidSchedulers.mainThread())

            .subscribe(fn, onError));
    }
}
