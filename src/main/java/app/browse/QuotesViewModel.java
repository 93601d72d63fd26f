/*
 * Loads quotes for a category id or a tag and publishes them as a Resource of ListItems through
 * quotesLiveData. Both entry points go through subscribeQuotes, which reads the premium flag once,
 * subscribes on the io scheduler, posts loading on subscribe, and on the main thread posts success
 * or error. Subscriptions join the disposables kept by QuoteViewModel. saveQuote extends the
 * inherited save by also marking the quote as viewed and read.
 */
package app.browse;

import androidx.lifecycle.MutableLiveData;

import app.prefs.PrefsStore;
import app.quotes.AppDataRepository;
import app.quotes.UserQuoteRepository;
import app.quotes.dao.Quote;
import app.quotes.home.ItemType;
import app.quotes.home.ListItem;
import app.quotes.home.QuoteViewData;
import app.quotes.home.QuoteViewModel;
import app.quotes2.ContentType;
import app.quotes2.Resource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class QuotesViewModel extends QuoteViewModel {
    private final MutableLiveData<Resource<List<ListItem>>> quotesLiveData = new MutableLiveData<>();

    public QuotesViewModel(AppDataRepository appDataRepository, UserQuoteRepository userDataRepository, PrefsStore localPreference) {
        super(appDataRepository, userDataRepository, localPreference);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appDataRepository, "appDataRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userDataRepository, "userDataRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(localPreference, "localPreference");
    }

    public static void onPurchaseUpdated(QuotesViewModel viewModel, io.reactivex.disposables.Disposable disposable) {
        postLoading(viewModel, disposable);
    }

    public static void onQuotesError(QuotesViewModel viewModel, Throwable e) {
        postError(viewModel, e);
    }

    public static void onQuotesLoaded(QuotesViewModel viewModel, boolean isPremium, List list) {
        postQuotes(viewModel, isPremium, list);
    }

    public final MutableLiveData<Resource<List<ListItem>>> getQuotesLiveData() {
        return quotesLiveData;
    }

    public final void loadQuotesByCategory(long categoryId) {
        // Uses the repository's getFavouriteQuotesByCategory query for the given id.
        subscribeQuotes(getAppDataRepository().getFavouriteQuotesByCategory(categoryId));
    }

    public final void searchQuotes(String title) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        subscribeQuotes(getAppDataRepository().getQuotesByTag(title));
    }

    private final void subscribeQuotes(io.reactivex.Single<List<Quote>> single) {
        // Premium state is sampled once here, before subscribing, and handed to
        // QuotesLoadedConsumer rather than re-read when results arrive.
        boolean isPremium = isFeatureEnabled();
        // As with categories, doOnSubscribe runs on the calling thread and calls setValue, so this
        // must be called from the main thread.
        io.reactivex.disposables.Disposable subscribe = single.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnSubscribe(new QuotesPurchaseConsumer(this)).subscribe(new QuotesLoadedConsumer(this, isPremium), new QuotesErrorConsumer(this));
        getDisposables().add(subscribe);
    }

    @Override
    public void saveQuote(Quote quote) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(quote, "quote");
        super.saveQuote(quote);
        quote.setViewed(1);
        markQuoteAsRead(quote);
    }

    private static final void postLoading(QuotesViewModel this$0, io.reactivex.disposables.Disposable disposable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.quotesLiveData.setValue(Resource.Companion.loading());
    }

    private static final void postQuotes(QuotesViewModel this$0, boolean isPremium, List data) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(data, "data");
        // Presized to the list's size, or 10 when the input is not a Collection.
        Collection items = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(data, 10));
        for (Quote quote : (List<Quote>) data) {
            // Every quote is tagged with content type CATEGORY, including results from
            // searchQuotes by tag.
            items.add(new ListItem(ItemType.QUOTE, new QuoteViewData(quote, ContentType.CATEGORY, isPremium, false, 8, null)));
        }
        // Copies the items into a new mutable list before posting.
        List quoteViews = kotlin.collections.CollectionsKt.toMutableList(items);
        this$0.quotesLiveData.setValue(Resource.Companion.success(quoteViews));
    }

    private static final void postError(QuotesViewModel this$0, Throwable e) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.quotesLiveData.setValue(Resource.Companion.error(e));
    }
}
