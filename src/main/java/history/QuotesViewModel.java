/*
 * Loads the quote history and exposes it to the UI through one LiveData holding a Resource that
 * goes from loading to either success or error. loadQuotes builds the Rx chain, and the three
 * small consumer classes route its subscribe, success and error events back into the static
 * onLoadStarted, onQuotesLoaded and onLoadFailed entry points, which call the private show
 * methods. Each show method updates the loading flag before it sets the LiveData value, so the
 * flag is true from the loading state until a success or error arrives.
 */
package history;

import androidx.lifecycle.MutableLiveData;

import app.prefs.PrefsStore;
import app.quotes.AppDataRepository;
import app.quotes.UserQuoteRepository;
import app.quotes.dao.Quote;
import app.quotes.home.ItemType;
import app.quotes.home.ListItem;
import app.quotes.home.QuoteViewData;
import app.quotes2.ContentType;
import app.quotes2.Resource;

import kotlin.collections.CollectionsKt;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class QuotesViewModel extends app.quotes.home.QuoteViewModel {
   /**
    * This is the only UI state the class publishes, and every update uses setValue, so each update
    * must happen on the main thread.
    */
   private final MutableLiveData<Resource<List<ListItem>>> quotesState;
   private boolean loading;

   public QuotesViewModel(AppDataRepository appDataRepository, UserQuoteRepository userDataRepository, PrefsStore localPreference) {
      super(appDataRepository, userDataRepository, localPreference);
      Intrinsics.checkNotNullParameter(appDataRepository, "appDataRepository");
      Intrinsics.checkNotNullParameter(userDataRepository, "userDataRepository");
      Intrinsics.checkNotNullParameter(localPreference, "localPreference");
      this.quotesState = new MutableLiveData();
   }

   private static final void showError(QuotesViewModel viewModel, Throwable error) {
      Intrinsics.checkNotNullParameter(viewModel, "");
      viewModel.loading = false;
      viewModel.quotesState.setValue(Resource.Companion.error(error));
   }

   public static void onLoadStarted(QuotesViewModel viewModel, Disposable disposable) {
      showLoading(viewModel, disposable);
   }

   public static void onLoadFailed(QuotesViewModel viewModel, Throwable error) {
      showError(viewModel, error);
   }

   public static void onQuotesLoaded(QuotesViewModel viewModel, List quotes) {
      showQuotes(viewModel, quotes);
   }

   private static final void showLoading(QuotesViewModel viewModel, Disposable disposable) {
      Intrinsics.checkNotNullParameter(viewModel, "");
      viewModel.loading = true;
      viewModel.quotesState.setValue(Resource.Companion.loading());
   }

   // Wraps each quote as a history list item and publishes the list
   private static final void showQuotes(QuotesViewModel viewModel, List<? extends Quote> data) {
      Intrinsics.checkNotNullParameter(viewModel, "");
      Intrinsics.checkNotNullExpressionValue(data, "data");
      Iterable iterable = (Iterable)data;
      // The list is presized to the input's size when data is a Collection and to 10 otherwise,
      // following Kotlin's collectionSizeOrDefault, so 3 quotes give a capacity of 3.
      Collection items = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10)));
      Iterator iterator = iterable.iterator();

      while(iterator.hasNext()) {
         Quote quote = (Quote)iterator.next();
         QuoteViewData viewData = new QuoteViewData(quote, ContentType.HISTORY, true, false, 8, null);
         ListItem item = new ListItem(ItemType.QUOTE, viewData);
         items.add(item);
      }

      List itemList = (List)items;
      iterable = (Iterable)itemList;
      // The items are copied into a fresh mutable list, so the published value does not share the
      // intermediate list.
      List result = CollectionsKt.toMutableList(iterable);
      viewModel.loading = false;
      viewModel.quotesState.setValue(Resource.Companion.success(result));
   }

   public final MutableLiveData<Resource<List<ListItem>>> getQuotesState() {
      return this.quotesState;
   }

   public final void loadQuotes() {
      AppDataRepository repository = this.getAppDataRepository();
      // The fetch runs on the io scheduler and its result comes back on the main thread.
      // doOnSubscribe fires on the calling thread before the fetch starts, so loadQuotes must be
      // called on the main thread for the loading setValue to succeed.
      io.reactivex.Single single = repository.getQuotesHistory().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnSubscribe(new LoadStartedConsumer(this));
      Disposable disposable = single.subscribe(new QuotesLoadedConsumer(this), new LoadErrorConsumer(this));
      // The subscription goes into the base class's disposable container instead of a field in
      // this class.
      this.getDisposables().add(disposable);
   }
}
