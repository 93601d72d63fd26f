/*
 * Loads popular quotes for a content type and publishes them through one LiveData as a Resource
 * that moves from loading to success or error. loadQuotes picks a period, subscribes to the
 * repository on the computation scheduler and receives results on the main thread. The three small
 * Consumer classes route subscription, results and errors back through the static handle* bridges
 * to the private post* methods. Without premium access, quotes in filtered categories are dropped
 * before each remaining quote is wrapped as a QUOTE list item. saveQuote also adjusts the quote's
 * viewed and pinned fields.
 */
package app.quotes3;

import androidx.lifecycle.MutableLiveData;

import app.license.PremiumAccessManager;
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
import app.referral.CategoryFilter;
import io.reactivex.schedulers.Schedulers;

import kotlin.collections.CollectionsKt;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class QuotesViewModel
    extends QuoteViewModel {
  private final PremiumAccessManager premiumAccess;
  private final CategoryFilter contentsUtil;
  /**
   * Sole output of this view model; LiveData requires setValue on the main thread, so every post*
   * method must run there.
   */
  private final MutableLiveData<Resource<List<ListItem>>> quotes;

  public QuotesViewModel(AppDataRepository appDataRepository, UserQuoteRepository userDataRepository,
      PrefsStore localPreference, PremiumAccessManager premiumAccessManager, CategoryFilter contentsUtil) {
    super(appDataRepository, userDataRepository, localPreference);
    Intrinsics.checkNotNullParameter(appDataRepository, "appDataRepository");
    Intrinsics.checkNotNullParameter(userDataRepository, "userDataRepository");
    Intrinsics.checkNotNullParameter(localPreference, "localPreference");
    Intrinsics.checkNotNullParameter(premiumAccessManager, "premiumAccessManager");
    Intrinsics.checkNotNullParameter(contentsUtil, "contentsUtil");
    premiumAccess = premiumAccessManager;
    this.contentsUtil = contentsUtil;
    quotes = new MutableLiveData();
  }

  private final void postError(Throwable e) {
    Intrinsics.checkNotNullParameter(this, "this$0");
    this.quotes.setValue(Resource.Companion.error(e));
  }

  /**
   * Static entry points used by the Consumer classes, which reach the private post* methods only
   * through these.
   */
  public static void handleError(QuotesViewModel viewModel, Throwable e) {
    viewModel.postError(e);
  }

  public static void handleQuotes(QuotesViewModel viewModel, ContentType contentType, boolean premium, List data) {
    viewModel.postQuotes(contentType, premium, data);
  }

  public static void handleEmpty(QuotesViewModel viewModel, Disposable it) {
    viewModel.postEmpty(it);
  }

  /**
   * The Disposable is ignored, since subscribing is only a cue to show loading. doOnSubscribe
   * fires on the thread that calls subscribe, so loadQuotes must run on the main thread for this
   * setValue.
   */
  private final void postEmpty(Disposable it) {
    Intrinsics.checkNotNullParameter(this, "this$0");
    this.quotes.setValue(Resource.Companion.loading());
  }

  private final void postQuotes(ContentType contentType, boolean premium, List data) {
    Intrinsics.checkNotNullParameter(this, "this$0");
    Intrinsics.checkNotNullParameter(contentType, "$contentType");
    List finalQuotes = data;
    // Premium access is read here at delivery time, unlike the premium flag, which was fixed when
    // loadQuotes ran.
    if (!premiumAccess.hasPremiumAccess()) {
      Intrinsics.checkNotNullExpressionValue(data, "data");
      Collection filteredQuotes = new ArrayList();
      for (Object element : data) {
        Quote it = (Quote) element;
        // Keeps a quote only when its category is not a filtered topic; for example three quotes
        // with one in a filtered category give two items.
        if (!contentsUtil.isFilteredTopic(((Quote) it).getCategoryName())) {
          filteredQuotes.add(element);
        }
      }
      finalQuotes = (List) filteredQuotes;
    }
    Intrinsics.checkNotNullExpressionValue(finalQuotes, "currentQuotes");
    // Presizes to the list's size; collectionSizeOrDefault falls back to 10 only for
    // non-collections. An empty list still ends in success with no items.
    Collection initialItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(finalQuotes, 10));
    for (Quote it : (List<Quote>) finalQuotes) {
      initialItems.add(new ListItem(ItemType.QUOTE,
          new QuoteViewData(it, contentType, premium, false, 8, null)));
    }
    List items = CollectionsKt.toMutableList(initialItems);
    this.quotes.setValue(Resource.Companion.success(items));
  }

  @Override
  public void saveQuote(Quote quote) {
    Intrinsics.checkNotNullParameter(quote, "quote");
    super.saveQuote(quote);
    quote.setViewed(1);
    Long pinned = quote.getPinnedAt();
    long j = pinned != null ? pinned.longValue() : (long) 0;
    quote.setPinnedAt(quote.isFavorite() ? j + (long) 1 : j - (long) 1);
    markQuoteAsRead(quote);
  }

  public final MutableLiveData<Resource<List<ListItem>>> getQuotes() {
    return quotes;
  }

  /**
   * POPULAR_WEEK maps to WEEKLY, POPULAR_TODAY to DAILY and every other content type to ALL_TIME.
   */
  public final void loadQuotes(ContentType contentType) {
    Intrinsics.checkNotNullParameter(contentType, "contentType");
    AppDataRepository.QuotePeriod periodFilter;
    switch (contentType) {
      case POPULAR_WEEK:
        periodFilter = AppDataRepository.QuotePeriod.WEEKLY;
        break;
      case POPULAR_TODAY:
        periodFilter = AppDataRepository.QuotePeriod.DAILY;
        break;
      default:
        periodFilter = AppDataRepository.QuotePeriod.ALL_TIME;
    }
    // Captured once here, so a later change to the feature state does not alter items built from
    // this load.
    boolean premium = isFeatureEnabled();
    // Work runs on the computation scheduler and results come back on the main thread, where
    // postQuotes and postError call setValue. Each call starts a new subscription; earlier ones
    // are not disposed here.
    Disposable it = getAppDataRepository()
        .getPopularQuotes(periodFilter)
        .subscribeOn(Schedulers.computation())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .doOnSubscribe(new ActionConsumer(this))
        .subscribe(new QuotesConsumer(this, contentType, premium), new ErrorConsumer(this));
    // Registered with the base class's disposable collection.
    getDisposables().add(it);
  }
}
