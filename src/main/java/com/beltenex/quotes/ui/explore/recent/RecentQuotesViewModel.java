package com.beltenex.quotes.ui.explore.recent;

import android.arch.lifecycle.MutableLiveData;

import com.beltenex.quotes.QuoteSource;
import com.beltenex.quotes.Resource;
import com.beltenex.quotes.repository.AppDataRepository;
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

/**
 * Loads the most recent quotes and publishes them as quote list items tagged QuoteSource.RECENT.
 */
public final class RecentQuotesViewModel extends BaseQuotesViewModel {

    private final MutableLiveData<Resource<List<ListItem>>> results = new MutableLiveData();

    public final MutableLiveData<Resource<List<ListItem>>> getResults() {
        return this.results;
    }

    public RecentQuotesViewModel(AppDataRepository appDataRepository, UserDataRepository userDataRepository, LocalPreference localPreference) {
        super(appDataRepository, userDataRepository, localPreference);
        Intrinsics.checkParameterIsNotNull(appDataRepository, "appDataRepository");
        Intrinsics.checkParameterIsNotNull(userDataRepository, "userDataRepository");
        Intrinsics.checkParameterIsNotNull(localPreference, "localPreference");
    }

    public final void loadRecentQuotes() {
        // The profile setting is captured once per load. Calling loadRecentQuotes again picks up a
        // changed setting.
        final boolean profileEnabled = isProfileSettingEnabled();
        // The loading state is set on the subscribing thread, so this must run on the main thread
        // for setValue.
        getDisposables().add(getAppDataRepository().getRecentQuotes().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable disposable) {
                getResults().setValue(Resource.Companion.loading());
            }
        }).subscribe(new Consumer<List<? extends Quote>>() {
            @Override
            public final void accept(List<? extends Quote> quotes) {
                Intrinsics.checkExpressionValueIsNotNull(quotes, "data");
                // Presized to the quote count (10 if unknown).
                List quoteItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(quotes, 10));
                for (Quote quote : quotes) {
                    // mask 8: the last boolean takes its default value
                    quoteItems.add(new ListItem(ItemType.QUOTE, new QuoteItem(quote, QuoteSource.RECENT, profileEnabled, false, 8, null)));
                }
                List items = CollectionsKt.toMutableList((Collection) (List) quoteItems);
                getResults().setValue(Resource.Companion.success(items));
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable t) {
                // An error replaces the previous value.
                getResults().setValue(Resource.Companion.error(t));
            }
        }));
    }

    @Override
    public void addToFavourites(Quote quote) {
        Intrinsics.checkParameterIsNotNull(quote, "quote");
        super.addToFavourites(quote);
        quote.setState(1);
        removeFromFavourites(quote);
    }
}
