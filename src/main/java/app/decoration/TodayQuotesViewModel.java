/*
 * Drives the today screen: loadBackground decodes the theme's today background, zips it with the
 * day's remote quotes and one favourite quote on the computation scheduler, and delivers the
 * result on the main thread. Two LiveData streams carry the output: backgroundResult gets the
 * image as soon as the chain is subscribed, while quotesResult goes to loading and then to a
 * success list or an error. refreshQuotes swaps only the random-quote row, and its failure falls
 * back to loadBackground(false). The selectedQuoteId and quoteList fields link these paths; a
 * refresh rebuilds from quoteList, which only showTodayQuotes sets.
 */
package app.decoration;

import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;

import app.prefs.PrefsStore;
import app.quotes.AppDataRepository;
import app.quotes.UserQuoteRepository;
import app.quotes.dao.Quote;
import app.quotes.home.ItemType;
import app.quotes.home.ListItem;
import app.quotes.home.QuoteViewData;
import app.quotes.home.QuoteViewModel;
import app.quotes.home.TodayQuoteData;
import app.quotes2.AnalyticsLogger;
import app.quotes2.ContentType;
import app.quotes2.Resource;
import app.quotes2.ResourceProvider;
import app.referral.CrashLogger;
import app.referral.ThemeManager;
import app.referral.TodayBg;

import com.beltenex.quotes.repository.remote.model.TodayQuotes;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import beltenex.quotes.R;

public final class TodayQuotesViewModel extends QuoteViewModel {
    /**
     * The companion holds no members; this single instance is built through the marker constructor
     * with null.
     */
    public static final Companion Companion = new Companion(null);
    private final AnalyticsLogger analyticsService;
    private final MutableLiveData<Resource<Bitmap>> backgroundResult;
    private final PrefsStore localPreference;
    /**
     * Null until showTodayQuotes first runs. replaceRandomQuote copies it by item type but never
     * writes it back, so each refresh starts again from the list of the last full load.
     */
    private List<ListItem> quoteList;
    private final MutableLiveData<Resource<TodayQuotesViewData>> quotesResult;
    private final ResourceProvider resourceProvider;
    /**
     * Set from Quote.getLastSeen() by combineTodayData and showRandomQuote; while it is non-null,
     * loadTodayQuotes fetches that quote again instead of a random favourite.
     */
    private Long selectedQuoteId;
    private final ThemeManager themeManager;

    public TodayQuotesViewModel(AppDataRepository appDataRepository, UserQuoteRepository userDataRepository, ResourceProvider resourceProvider2, PrefsStore localPreference2, ThemeManager themeManager2, AnalyticsLogger analyticsService2) {
        super(appDataRepository, userDataRepository, localPreference2);
        Intrinsics.checkNotNullParameter(appDataRepository, "appDataRepository");
        Intrinsics.checkNotNullParameter(userDataRepository, "userDataRepository");
        Intrinsics.checkNotNullParameter(resourceProvider2, "resourceProvider");
        Intrinsics.checkNotNullParameter(localPreference2, "localPreference");
        Intrinsics.checkNotNullParameter(themeManager2, "themeManager");
        Intrinsics.checkNotNullParameter(analyticsService2, "analyticsService");
        this.resourceProvider = resourceProvider2;
        this.localPreference = localPreference2;
        this.themeManager = themeManager2;
        this.analyticsService = analyticsService2;
        // Both LiveData start empty; nothing is posted until loadBackground subscribes.
        this.quotesResult = new MutableLiveData<>();
        this.backgroundResult = new MutableLiveData<>();
    }

    /**
     * Runs inside Single.fromCallable on the computation scheduler. With z false the bitmap goes
     * through applyBackground with the day's key; with z true the decoded bitmap is returned
     * directly.
     */
    static final Bitmap createBackground(boolean z, TodayQuotesViewModel todayQuotesViewModel, Bitmap bitmap, TodayBg todayBg) {
        Intrinsics.checkNotNullParameter(todayQuotesViewModel, "this$0");
        Intrinsics.checkNotNullParameter(bitmap, "$background");
        Intrinsics.checkNotNullParameter(todayBg, "$todayBg");
        return !z ? todayQuotesViewModel.applyBackground(bitmap, todayBg.getKey()) : bitmap;
    }

    // The bitmap is used unchanged for every background key.
    private final Bitmap applyBackground(Bitmap bitmap, String key) {
        return bitmap;
    }

    /**
     * Called only after all three zipped sources have succeeded. Storing getLastSeen() in
     * selectedQuoteId makes the next loadBackground ask for this same quote; bitmap may be null,
     * while the other two arguments are checked non-null.
     */
    static final TodayData combineTodayData(TodayQuotesViewModel todayQuotesViewModel, Bitmap bitmap, TodayQuotes todayQuotes, Quote quote) {
        Intrinsics.checkNotNullParameter(todayQuotesViewModel, "this$0");
        Intrinsics.checkNotNullParameter(todayQuotes, "todayQuotes");
        Intrinsics.checkNotNullParameter(quote, "quote");
        todayQuotesViewModel.selectedQuoteId = quote.getLastSeen();
        return new TodayData(bitmap, todayQuotes, quote);
    }

    /**
     * Runs from doOnSubscribe, synchronously on the thread that calls subscribe in loadBackground
     * and before any zipped result arrives, so these setValue calls need loadBackground to be
     * called on the main thread. The branch mirrors createBackground: here z true goes through
     * applyBackground.
     */
    static final void showBackground(boolean z, TodayQuotesViewModel todayQuotesViewModel, Bitmap bitmap, TodayBg todayBg, Disposable disposable) {
        Intrinsics.checkNotNullParameter(todayQuotesViewModel, "this$0");
        Intrinsics.checkNotNullParameter(bitmap, "$background");
        Intrinsics.checkNotNullParameter(todayBg, "$todayBg");
        if (z) {
            todayQuotesViewModel.backgroundResult.setValue(Resource.Companion.success(todayQuotesViewModel.applyBackground(bitmap, todayBg.getKey())));
        } else {
            todayQuotesViewModel.backgroundResult.setValue(Resource.Companion.success(bitmap));
        }
        // Loading is posted after the background, and it stays until showTodayQuotes or
        // showTodayQuotesError replaces it.
        todayQuotesViewModel.quotesResult.setValue(Resource.Companion.loading());
    }

    /**
     * Success path of the zip: builds the rows, keeps them in quoteList for later refreshes and
     * posts them. When z is true the view data carries a null bitmap; the image still reached
     * observers earlier through backgroundResult.
     */
    static final void showTodayQuotes(TodayQuotesViewModel todayQuotesViewModel, TodayBg todayBg, boolean z, TodayData todayData) {
        Intrinsics.checkNotNullParameter(todayQuotesViewModel, "this$0");
        Intrinsics.checkNotNullParameter(todayBg, "$todayBg");
        todayQuotesViewModel.quoteList = todayQuotesViewModel.buildQuoteList(todayData.getTodayQuotes(), todayBg, todayData.getQuote());
        MutableLiveData<Resource<TodayQuotesViewData>> mutableLiveData = todayQuotesViewModel.quotesResult;
        Resource.ResourceFactory resourceFactory = Resource.Companion;
        List<ListItem> list = todayQuotesViewModel.quoteList;
        Intrinsics.checkNotNull(list);
        mutableLiveData.setValue(resourceFactory.success(new TodayQuotesViewData(z ? null : todayData.getBitmap(), list)));
    }

    /**
     * Any failure among the three zipped sources ends here: it is recorded under the tag
     * TodayQuotesViewModel and then posted as an error Resource, replacing the loading state.
     */
    static final void showTodayQuotesError(TodayQuotesViewModel todayQuotesViewModel, Throwable th) {
        Intrinsics.checkNotNullParameter(todayQuotesViewModel, "this$0");
        CrashLogger.INSTANCE.logDebugAndRecord("TodayQuotesViewModel", "Cannot get daily quotes", th, null);
        todayQuotesViewModel.quotesResult.setValue(Resource.Companion.error(th));
    }

    /**
     * Called while loadBackground builds the zip, so the branch is chosen from selectedQuoteId at
     * that moment, not when the Single is subscribed; on the first load it is null and a random
     * favourite is requested.
     */
    private final Single<Quote> loadTodayQuotes() {
        if (this.selectedQuoteId != null) {
            AppDataRepository appDataRepository = getAppDataRepository();
            Long l = this.selectedQuoteId;
            Intrinsics.checkNotNull(l);
            return appDataRepository.getQuoteWithFavourite(l);
        }
        return getAppDataRepository().getRandomFavouriteQuote();
    }

    /**
     * Maps each trending quote to a QUOTE row, then for a non-empty list inserts four rows at
     * index 0 in reverse order. With two trending quotes the result has six rows: the today quote,
     * the "Today's Random" header, the random quote, the trending header, then both quotes. The
     * today row receives the negated has_animated_timeline_button flag, so it is true until
     * markTimelineAnimated writes the flag.
     */
    private final List<ListItem> buildQuoteList(TodayQuotes todayQuotes, TodayBg todayBg, Quote random) {
        List mutableList;
        boolean readBoolean = this.localPreference.readBoolean("has_animated_timeline_button");
        boolean isFeatureEnabled = isFeatureEnabled();
        ListItem listItem = new ListItem(ItemType.TODAY_QUOTE, new TodayQuoteData(Resource.Status.SUCCESS, new QuoteViewData(todayQuotes.getQuote(), ContentType.TRENDING, isFeatureEnabled, false), todayQuotes.getType(), todayBg.getDayPart(), !readBoolean));
        Iterable<Quote> trending = todayQuotes.getTrending();
        // collectionSizeOrDefault presizes the list with the trending count when it is a
        // Collection, otherwise with 10.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(trending, 10));
        for (Quote quote : trending) {
            arrayList.add(new ListItem(ItemType.QUOTE, new QuoteViewData(quote, ContentType.TRENDING, isFeatureEnabled, false)));
        }
        mutableList = CollectionsKt.toMutableList((Collection) arrayList);
        // The today quote, random quote and headers are only shown above a non-empty trending list.
        if (!mutableList.isEmpty()) {
            mutableList.add(0, new ListItem(ItemType.SIMPLE_HEADER, this.resourceProvider.getText(R.string.today_quote_trending_header)));
            mutableList.add(0, new ListItem(ItemType.RANDOM_QUOTE, new QuoteViewData(random, ContentType.RANDOM, false, false)));
            mutableList.add(0, new ListItem(ItemType.SIMPLE_HEADER, "Today's Random"));
            mutableList.add(0, listItem);
        }
        return mutableList;
    }

    public final MutableLiveData<Resource<Bitmap>> getBackgroundResult() {
        return this.backgroundResult;
    }

    public final MutableLiveData<Resource<TodayQuotesViewData>> getQuotesResult() {
        return this.quotesResult;
    }

    /**
     * Each call adds a new subscription to the shared disposables; nothing here cancels an earlier
     * load, so overlapping calls each post to the same LiveData.
     */
    public final void loadBackground(boolean animated) {
        TodayBg todayBackground = this.themeManager.getTodayBackground();
        // The bitmap is decoded on the calling thread, before the reactive chain starts.
        Bitmap decodeBitmap = this.resourceProvider.decodeBitmap(todayBackground.getResId());
        Single fromCallable = Single.fromCallable(new BackgroundCallable(animated, this, decodeBitmap, todayBackground));
        // zip subscribes to all three sources and emits only when each succeeds; the first error
        // goes to TodayDataErrorConsumer instead.
        Single zip = Single.zip(fromCallable, getAppDataRepository().getTodayQuotes(), loadTodayQuotes(), new TodayDataZipper(this));
        // subscribeOn moves the callable and the source subscriptions to the computation
        // scheduler, and observeOn brings success and error back to the main thread, where
        // LiveData.setValue may be called.
        getDisposables().add(zip.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new BackgroundSubscribeConsumer(animated, this, decodeBitmap, todayBackground)).subscribe(new TodayDataConsumer(this, todayBackground, animated), new TodayDataErrorConsumer(this)));
    }

    /**
     * Logs the click and writes the flag that buildQuoteList reads, so lists built afterwards pass
     * false for it.
     */
    public final void markTimelineAnimated() {
        this.analyticsService.logTimelineButtonClicked();
        this.localPreference.writeBoolean("has_animated_timeline_button", true);
    }

    /**
     * Unlike loadBackground, this fetches only a new random favourite; success replaces the random
     * row, and failure triggers a full loadBackground(false).
     */
    public final void refreshQuotes() {
        this.analyticsService.logRandomClicked();
        Single<Quote> observeOn = getAppDataRepository().getRandomFavouriteQuote().subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
        getDisposables().add(observeOn.subscribe(new RandomQuoteConsumer(this), new RandomQuoteErrorConsumer(this)));
    }

    /**
     * Stores the new quote's getLastSeen() as selectedQuoteId so a later full load shows it again,
     * swaps the random row, then marks the quote read through the inherited markQuoteAsRead.
     */
    static final void showRandomQuote(TodayQuotesViewModel todayQuotesViewModel, Quote quote) {
        Intrinsics.checkNotNullParameter(todayQuotesViewModel, "this$0");
        todayQuotesViewModel.selectedQuoteId = quote.getLastSeen();
        Intrinsics.checkNotNullExpressionValue(quote, "it");
        todayQuotesViewModel.replaceRandomQuote(quote);
        todayQuotesViewModel.markQuoteAsRead(quote);
    }

    /**
     * Copies quoteList, replacing each RANDOM_QUOTE row with the new quote (last flag true, where
     * buildQuoteList passes false) and keeping other rows in place. The posted view data has a
     * null bitmap. A list built from empty trending data has no random row, so the same rows are
     * posted again.
     */
    private final void replaceRandomQuote(Quote quote) {
        List arrayList = new ArrayList();
        for (ListItem listItem : this.quoteList) {
            ItemType viewType = listItem.getViewType();
            ItemType itemType = ItemType.RANDOM_QUOTE;
            if (viewType == itemType) {
                arrayList.add(new ListItem(itemType, new QuoteViewData(quote, ContentType.RANDOM, false, true)));
            } else {
                arrayList.add(listItem);
            }
        }
        this.quotesResult.setValue(Resource.Companion.success(new TodayQuotesViewData(null, arrayList)));
    }

    /**
     * The error itself is dropped; recovery is a full reload with z false, so createBackground
     * uses applyBackground and the posted view data carries the bitmap.
     */
    static final void handleRandomQuoteError(TodayQuotesViewModel todayQuotesViewModel, Throwable th) {
        Intrinsics.checkNotNullParameter(todayQuotesViewModel, "this$0");
        todayQuotesViewModel.loadBackground(false);
    }

    @Override
    public void saveQuote(Quote quote) {
        Intrinsics.checkNotNullParameter(quote, "quote");
        super.saveQuote(quote);
        quote.setViewed(1);
        markQuoteAsRead(quote);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Carries the three zipped results from combineTodayData to showTodayQuotes; bitmap may be
     * null, while todayQuotes and quote are checked non-null.
     */
    static final class TodayData {
        private final Bitmap bitmap;
        private final Quote quote;
        private final TodayQuotes todayQuotes;

        public final Bitmap getBitmap() {
            return this.bitmap;
        }

        public final TodayQuotes getTodayQuotes() {
            return this.todayQuotes;
        }

        public final Quote getQuote() {
            return this.quote;
        }

        public TodayData(Bitmap bitmap2, TodayQuotes todayQuotes2, Quote quote2) {
            Intrinsics.checkNotNullParameter(todayQuotes2, "todayQuotes");
            Intrinsics.checkNotNullParameter(quote2, "quote");
            this.bitmap = bitmap2;
            this.todayQuotes = todayQuotes2;
            this.quote = quote2;
        }

        /**
         * All three fields are compared with the null-safe Intrinsics.areEqual, so two null
         * bitmaps match.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TodayData)) {
                return false;
            }
            TodayData todayData = (TodayData) other;
            if (!Intrinsics.areEqual(this.bitmap, todayData.bitmap)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.todayQuotes, todayData.todayQuotes)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.quote, todayData.quote)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            Bitmap bitmap2 = this.bitmap;
            // A null bitmap counts as 0; with hashes b, t and q the result is (b*31+t)*31+q, with
            // int overflow wrapping.
            return ((((bitmap2 == null ? 0 : bitmap2.hashCode()) * 31) + this.todayQuotes.hashCode()) * 31) + this.quote.hashCode();
        }

        public String toString() {
            return "TodayData(bitmap=" + this.bitmap + ", todayQuotes=" + this.todayQuotes + ", quote=" + this.quote + ')';
        }
    }
}
