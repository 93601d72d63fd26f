/*
 * Loads popular quotes for a time period chosen from the requested source and publishes a loading,
 * success or error state through one LiveData. loadQuotes maps the source to a period, runs the
 * repository Single on an IO thread, delivers on the main thread and wraps each quote as a row
 * tagged with the source that was passed in. The profile setting is read once per load.
 * addToFavourites runs the base logic, sets the state to 1 and moves the like count up or down by
 * one according to the favourite flag before passing the quote on.
 */
package com.beltenex.quotes.ui.explore.popular;

import android.arch.lifecycle.MutableLiveData;

import com.beltenex.quotes.QuoteSource;
import com.beltenex.quotes.Resource;
import com.beltenex.quotes.repository.AppDataRepository;
import com.beltenex.quotes.repository.AppDataRepository.Period;
import com.beltenex.quotes.repository.UserDataRepository;
import com.beltenex.quotes.repository.local.Quote;
import com.beltenex.quotes.repository.local.preferences.LocalPreference;
import com.beltenex.quotes.ui.BaseQuotesViewModel;
import com.beltenex.quotes.ui.ItemType;
import com.beltenex.quotes.ui.ListItem;
import com.beltenex.quotes.ui.QuoteItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PopularQuotesViewModel extends BaseQuotesViewModel {

    /**
     * Holds the latest state for the popular list; each load replaces it, first with loading and
     * then with success or error.
     */
    private final MutableLiveData<Resource<List<ListItem>>> results = new MutableLiveData();

    public final MutableLiveData<Resource<List<ListItem>>> getResults() {
        return this.results;
    }

    public PopularQuotesViewModel(AppDataRepository appDataRepository, UserDataRepository userDataRepository, LocalPreference localPreference) {
        super(appDataRepository, userDataRepository, localPreference);
        Intrinsics.checkParameterIsNotNull(appDataRepository, "appDataRepository");
        Intrinsics.checkParameterIsNotNull(userDataRepository, "userDataRepository");
        Intrinsics.checkParameterIsNotNull(localPreference, "localPreference");
    }

    public final void loadQuotes(final QuoteSource contentType) {
        Intrinsics.checkParameterIsNotNull(contentType, "contentType");
        Period period;
        // Only the two popular sources get their own period; any other value, such as CATEGORY,
        // falls to ALL_TIME.
        switch (contentType) {
            case POPULAR_TODAY:
                period = Period.DAILY;
                break;
            case POPULAR_WEEK:
                period = Period.WEEKLY;
                break;
            default:
                period = Period.ALL_TIME;
                break;
        }
        // Read before subscribing so all rows of this load share the value.
        final boolean profileEnabled = isProfileSettingEnabled();
        getDisposables().add(getAppDataRepository().getPopularQuotes(period).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable disposable) {
                getResults().setValue(Resource.Companion.loading());
            }
        }).subscribe(new Consumer() {
            // The consumer is raw, so accept receives an Object and casts it to a List of quotes
            // before delegating here.
            public final void handleQuotes(List<Quote> quotes) {
                Intrinsics.checkExpressionValueIsNotNull(quotes, "data");
                // collectionSizeOrDefault gives the list size for a collection, so 20 quotes start
                // with a capacity of 20.
                List quoteItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(quotes, 10));
                for (Quote quote : quotes) {
                    // mask 8: the last boolean takes its default value
                    quoteItems.add(new ListItem(ItemType.QUOTE, new QuoteItem(quote, contentType, profileEnabled, false, 8, null)));
                }
                // The success state carries a fresh mutable copy of the rows.
                List items = CollectionsKt.toMutableList((Collection) (List) quoteItems);
                getResults().setValue(Resource.Companion.success(items));
            }

            @Override
            public void accept(Object p1) {
                handleQuotes((List) p1);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable t) {
                // The throwable is kept in the error state for the view.
                getResults().setValue(Resource.Companion.error(t));
            }
        }));
    }

    @Override
    public void addToFavourites(Quote quote) {
        Intrinsics.checkParameterIsNotNull(quote, "quote");
        super.addToFavourites(quote);
        quote.setState(1);
        Long likes = quote.getLikes();
        long longValue;
        // A null like count is treated as 0.
        if (likes != null) {
            longValue = likes;
        } else {
            longValue = 0L;
        }
        // With 5 likes, a quote whose isFavourite is true is stored with 6 likes, and one whose
        // flag is false is stored with 4.
        quote.setLikes(Long.valueOf(quote.isFavourite() ? longValue + 1 : longValue - 1));
        removeFromFavourites(quote);
    }
}
