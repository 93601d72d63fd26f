/*
 * Loads the quotes of one category, chosen by id or by title, and publishes a loading, success or
 * error state through one LiveData. Both entry points pass the repository Single to
 * subscribeQuotes, which runs it on an IO thread, delivers results on the main thread and wraps
 * each quote as a list row tagged with the CATEGORY source. The profile setting is read once per
 * load and shared by every row of that load. Each subscription is added to the inherited
 * disposables.
 */
package com.beltenex.quotes.ui.explore.categories;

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

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryQuotesViewModel extends BaseQuotesViewModel {

    /**
     * Holds the latest state for the category screen; each load overwrites it, first with loading
     * and then with success or error.
     */
    private final MutableLiveData<Resource<List<ListItem>>> results = new MutableLiveData();

    public final MutableLiveData<Resource<List<ListItem>>> getResults() {
        return this.results;
    }

    public CategoryQuotesViewModel(AppDataRepository appDataRepository, UserDataRepository userDataRepository, LocalPreference localPreference) {
        super(appDataRepository, userDataRepository, localPreference);
        Intrinsics.checkParameterIsNotNull(appDataRepository, "appDataRepository");
        Intrinsics.checkParameterIsNotNull(userDataRepository, "userDataRepository");
        Intrinsics.checkParameterIsNotNull(localPreference, "localPreference");
    }

    /**
     * Selects by numeric id; the title variant differs only in the repository query it uses.
     */
    public final void loadCategory(long categoryId) {
        subscribeQuotes(getAppDataRepository().getQuotesByCategoryId(categoryId));
    }

    public final void loadCategoryByTitle(String title) {
        // A null title throws here before any query is built.
        Intrinsics.checkParameterIsNotNull(title, "title");
        subscribeQuotes(getAppDataRepository().getQuotesByCategoryTitle(title));
    }

    /**
     * Both load methods end here, so row building and state publishing are the same for lookups by
     * id and by title.
     */
    private final void subscribeQuotes(Single<List<Quote>> quotesSingle) {
        // Read once before subscribing, so every row in this load uses the same value.
        final boolean profileEnabled = isProfileSettingEnabled();
        getDisposables().add(quotesSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable disposable) {
                // Set when the subscription starts, so observers see loading before any data or
                // error.
                getResults().setValue(Resource.Companion.loading());
            }
        }).subscribe(new Consumer<List<? extends Quote>>() {
            @Override
            public final void accept(List<? extends Quote> quotes) {
                Intrinsics.checkExpressionValueIsNotNull(quotes, "data");
                // For a list of 12 quotes the initial capacity is 12; the default of 10 applies
                // only to a non-collection iterable.
                List quoteItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(quotes, 10));
                for (Quote quote : quotes) {
                    // mask 8: the last boolean takes its default value
                    quoteItems.add(new ListItem(ItemType.QUOTE, new QuoteItem(quote, QuoteSource.CATEGORY, profileEnabled, false, 8, null)));
                }
                // The success state carries a fresh mutable copy of the built rows.
                List items = CollectionsKt.toMutableList((Collection) (List) quoteItems);
                getResults().setValue(Resource.Companion.success(items));
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable t) {
                // The error state keeps the throwable so the view can inspect it.
                getResults().setValue(Resource.Companion.error(t));
            }
        }));
    }

    @Override
    public void addToFavourites(Quote quote) {
        Intrinsics.checkParameterIsNotNull(quote, "quote");
        super.addToFavourites(quote);
        // The state field is set to 1 on this same object after the base call and before it is
        // passed on.
        quote.setState(1);
        removeFromFavourites(quote);
    }
}
