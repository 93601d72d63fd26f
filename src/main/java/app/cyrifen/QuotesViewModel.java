package app.cyrifen;

import androidx.lifecycle.g0_2;
import androidx.lifecycle.v_2;

import app.quotes.AppDataRepository;
import app.quotes.UserQuoteRepository;
import app.quotes.home.ItemType;
import app.quotes.home.ListItem;
import app.quotes2.Resource;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class QuotesViewModel extends g0_2 {
   private final AppDataRepository appRepository;
   private final UserQuoteRepository userRepository;
   private final ma.a_2 disposables;
   private final v_2<Resource<List<ListItem>>> quotesLiveData;

   public QuotesViewModel(AppDataRepository appDataRepository, UserQuoteRepository userDataRepository) {
      super();
      pb.i_2.g(appDataRepository, "appDataRepository");
      pb.i_2.g(userDataRepository, "userDataRepository");
      this.appRepository = appDataRepository;
      this.userRepository = userDataRepository;
      this.disposables = new ma.a_2();
      this.quotesLiveData = new v_2<>();
   }

   public static void handleLoading(QuotesViewModel viewModel, ma.b_2 disposable) {
      loadQuotes$lambda$0(viewModel, disposable);
   }

   public static void handleQuotes(QuotesViewModel viewModel, List list) {
      loadQuotes$lambda$1(viewModel, list);
   }

   public static void handleError(QuotesViewModel viewModel, Throwable error) {
      loadQuotes$lambda$2(viewModel, error);
   }

   @Override
   protected void d() {
      // Calls e on disposables, the container that holds every subscription loadQuotes adds.
      this.disposables.e();
   }

   public final v_2<Resource<List<ListItem>>> getQuotes() {
      return this.quotesLiveData;
   }

   public final void loadQuotes() {
      // Each call adds a new subscription to disposables, so calling twice runs two loads.
      // LoadingConsumer is given to c; QuotesConsumer and ErrorConsumer go to l for results and
      // errors.
      this.disposables.a(this.userRepository.getCyriFen().n(za.a_2.a()).k(la.a_2.a()).c(new LoadingConsumer(this)).l(new QuotesConsumer(this), new ErrorConsumer(this)));
   }

   private static final void loadQuotes$lambda$0(QuotesViewModel this$0, ma.b_2 disposable) {
      pb.i_2.g(this$0, "this$0");
      // The disposable is not used; only the loading state is posted.
      this$0.quotesLiveData.n(Resource.Companion.loading());
   }

   private static final void loadQuotes$lambda$1(QuotesViewModel this$0, List data) {
      pb.i_2.g(this$0, "this$0");
      pb.i_2.f(data, "data");
      List sorted = db.m_2.K(data);
      // Lists with zero or one element skip sorting.
      if (sorted.size() > 1) {
         // newest quotes first
         db.m_2.l(sorted, new Comparator() {
            @Override
            public final int compare(Object a, Object b) {
               // Arguments are taken as (b, a) for descending order: a quote at 2000 comes before
               // one at 1000.
               return fb.a_2.a(((Quote)b).getTimestamp(), ((Quote)a).getTimestamp());
            }
         });
      }

      List<ListItem> items = (List)(new ArrayList(db.m_2.j((Iterable)sorted, 10)));
      Iterator iterator = sorted.iterator();

      // Each quote becomes a MY_QUOTE item in sorted order. An empty result still posts success,
      // with an empty list.
      while(iterator.hasNext()) {
         Quote quote = (Quote)iterator.next();
         ListItem listItem = new ListItem(ItemType.MY_QUOTE, quote);
         items.add(listItem);
      }

      this$0.quotesLiveData.n(Resource.Companion.success(items));
   }

   private static final void loadQuotes$lambda$2(QuotesViewModel this$0, Throwable error) {
      pb.i_2.g(this$0, "this$0");
      // Replaces whatever was last posted with an error Resource.
      this$0.quotesLiveData.n(Resource.Companion.error(error));
   }
}
