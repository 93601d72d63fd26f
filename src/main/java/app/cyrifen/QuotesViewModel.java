/*
 * Loads quotes from UserQuoteRepository.getCyriFen on the RxJava io scheduler and exposes them to
 * the UI as a LiveData of Resource states. Each loadQuotes call subscribes once, and the three
 * consumer classes call the static handle methods. Those publish a loading state on subscription,
 * then either a success list or an error. Quotes are shown newest first, each wrapped as a
 * MY_QUOTE ListItem. All subscriptions live in one CompositeDisposable that is cleared with the
 * view model.
 */
package app.cyrifen;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.quotes.AppDataRepository;
import app.quotes.UserQuoteRepository;
import app.quotes.home.ItemType;
import app.quotes.home.ListItem;
import app.quotes2.Resource;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class QuotesViewModel extends ViewModel {
   private final AppDataRepository appRepository;
   private final UserQuoteRepository userRepository;
   /**
    * Holds every subscription that loadQuotes makes, so onCleared can cancel them together.
    */
   private final io.reactivex.disposables.CompositeDisposable disposables;
   /**
    * The single source of UI state; getQuotes hands out this mutable instance itself.
    */
   private final MutableLiveData<Resource<List<ListItem>>> quotesLiveData;

   public QuotesViewModel(AppDataRepository appDataRepository, UserQuoteRepository userDataRepository) {
      super();
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appDataRepository, "appDataRepository");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userDataRepository, "userDataRepository");
      this.appRepository = appDataRepository;
      this.userRepository = userDataRepository;
      this.disposables = new io.reactivex.disposables.CompositeDisposable();
      this.quotesLiveData = new MutableLiveData<>();
   }

   /**
    * Static bridges used by the consumer classes; each one only forwards to the matching private
    * lambda method.
    */
   public static void handleLoading(QuotesViewModel viewModel, io.reactivex.disposables.Disposable disposable) {
      loadQuotes$lambda$0(viewModel, disposable);
   }

   public static void handleQuotes(QuotesViewModel viewModel, List list) {
      loadQuotes$lambda$1(viewModel, list);
   }

   public static void handleError(QuotesViewModel viewModel, Throwable error) {
      loadQuotes$lambda$2(viewModel, error);
   }

   @Override
   protected void onCleared() {
      // clear() disposes pending loads so their callbacks stop firing, and unlike dispose() it
      // leaves the container usable.
      this.disposables.clear();
   }

   public final MutableLiveData<Resource<List<ListItem>>> getQuotes() {
      return this.quotesLiveData;
   }

   public final void loadQuotes() {
      // Each call adds a new subscription without cancelling earlier ones. The loading state is
      // set during subscription on the calling thread, and LiveData.setValue requires the main
      // thread, so call this from the main thread. Results and errors reach the main thread
      // through observeOn.
      this.disposables.add(this.userRepository.getCyriFen().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnSubscribe(new LoadingConsumer(this)).subscribe(new QuotesConsumer(this), new ErrorConsumer(this)));
   }

   private static final void loadQuotes$lambda$0(QuotesViewModel this$0, io.reactivex.disposables.Disposable disposable) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.quotesLiveData.setValue(Resource.Companion.loading());
   }

   private static final void loadQuotes$lambda$1(QuotesViewModel this$0, List data) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(data, "data");
      // Copies the emitted list, so sorting never changes the list the repository emitted.
      List sorted = kotlin.collections.CollectionsKt.toMutableList(data);
      // A list of zero or one quote is already in order; an empty list still produces an empty
      // success.
      if (sorted.size() > 1) {
         // newest quotes first
         kotlin.collections.CollectionsKt.sortWith(sorted, new Comparator() {
            @Override
            public final int compare(Object a, Object b) {
               // The arguments are swapped to sort by timestamp in descending order: timestamps
               // 100, 300, 200 become 300, 200, 100.
               return kotlin.comparisons.ComparisonsKt.compareValues(((Quote)b).getTimestamp(), ((Quote)a).getTimestamp());
            }
         });
      }

      // Sized to the number of quotes, because sorted is a Collection, so the default of 10 is not
      // used.
      List<ListItem> items = (List)(new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault((Iterable)sorted, 10)));
      Iterator iterator = sorted.iterator();

      while(iterator.hasNext()) {
         Quote quote = (Quote)iterator.next();
         ListItem listItem = new ListItem(ItemType.MY_QUOTE, quote);
         items.add(listItem);
      }

      this$0.quotesLiveData.setValue(Resource.Companion.success(items));
   }

   private static final void loadQuotes$lambda$2(QuotesViewModel this$0, Throwable error) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.quotesLiveData.setValue(Resource.Companion.error(error));
   }
}
