/*
 * Loads the recent quotes from the app-data repository on an IO thread, turns each quote into a
 * list row, and publishes a loading, success or error state through one LiveData on the main
 * thread. The feature flag is read once when a load starts, so every row in a batch carries the
 * same value. Saving a quote runs the base save, sets its viewed flag to 1 and then marks it read.
 * getViewState and getResults return the same LiveData object, and refresh and toggleFavorite
 * forward to the load and save methods.
 */
package app.recent;

import androidx.lifecycle.MutableLiveData;

import app.quotes2.ContentType;
import app.quotes2.Resource;
import app.quotes.AppDataRepository;
import app.quotes.UserQuoteRepository;
import app.quotes.dao.Quote;
import app.prefs.PrefsStore;
import app.quotes.home.QuoteViewModel;
import app.quotes.home.ItemType;
import app.quotes.home.ListItem;
import app.quotes.home.QuoteViewData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RecentQuotesViewModel extends QuoteViewModel {

    /**
     * Holds the latest state of the list, and both getters hand out this one instance to
     * observers.
     */
    private final MutableLiveData<Resource<List<ListItem>>> results = new MutableLiveData();

    public final MutableLiveData<Resource<List<ListItem>>> getResults() {
        return this.results;
    }

    public RecentQuotesViewModel(AppDataRepository appDataRepository, UserQuoteRepository userDataRepository, PrefsStore localPreference) {
        super(appDataRepository, userDataRepository, localPreference);
        Intrinsics.checkParameterIsNotNull(appDataRepository, "appDataRepository");
        Intrinsics.checkParameterIsNotNull(userDataRepository, "userDataRepository");
        Intrinsics.checkParameterIsNotNull(localPreference, "localPreference");
    }

    /**
     * Each call adds a new subscription to the inherited disposables, so it is released together
     * with the others the base class holds.
     */
    public final void loadRecentQuotes() {
        // Captured before subscribing, so a setting change during the load does not affect rows
        // already being built.
        final boolean profileEnabled = isFeatureEnabled();
        getDisposables().add(getAppDataRepository().getRecentQuotes().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable disposable) {
                // Runs when the subscription starts, so observers see loading before any success
                // or error value.
                getResults().setValue(Resource.Companion.loading());
            }
        }).subscribe(new Consumer<List<? extends Quote>>() {
            @Override
            public final void accept(List<? extends Quote> quotes) {
                Intrinsics.checkExpressionValueIsNotNull(quotes, "data");
                // collectionSizeOrDefault returns the list size for a collection, so 7 quotes give
                // an initial capacity of 7; 10 is used only for a non-collection iterable.
                List quoteItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(quotes, 10));
                for (Quote quote : quotes) {
                    // mask 8: the last boolean takes its default value
                    quoteItems.add(new ListItem(ItemType.QUOTE, new QuoteViewData(quote, ContentType.RECENT, profileEnabled, false, 8, null)));
                }
                // The rows are copied into a fresh mutable list, and that copy is what the success
                // state carries.
                List items = CollectionsKt.toMutableList((Collection) (List) quoteItems);
                getResults().setValue(Resource.Companion.success(items));
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable t) {
                // The throwable is kept in the error state so the view can read it.
                getResults().setValue(Resource.Companion.error(t));
            }
        }));
    }

    @Override
    public void saveQuote(Quote quote) {
        Intrinsics.checkParameterIsNotNull(quote, "quote");
        // The base save runs before the viewed flag is changed, so it gets the quote with its flag
        // as it came in.
        super.saveQuote(quote);
        quote.setViewed(1);
        // The same object is passed on, so markQuoteAsRead receives the quote with viewed already
        // set to 1.
        markQuoteAsRead(quote);
    }

    /** The state of the recent list (loading, quotes, error). */
    public final MutableLiveData<Resource<List<ListItem>>> getViewState() {
        return this.results;
    }

    /** Loads the recent quotes again. */
    public final void refresh() {
        loadRecentQuotes();
    }

    /** Saves the favourite flag the row has just toggled. */
    public final void toggleFavorite(Quote quote) {
        saveQuote(quote);
    }
}
