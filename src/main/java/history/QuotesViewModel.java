package history;

import androidx.lifecycle.v_2;

import app.prefs.PrefsStore;
import app.quotes.AppDataRepository;
import app.quotes.UserQuoteRepository;
import app.quotes.dao.Quote;
import app.quotes.home.ItemType;
import app.quotes.home.ListItem;
import app.quotes.home.QuoteViewData;
import app.quotes2.ContentType;
import app.quotes2.Resource;

import db.m_2;

import ma.b_2;

import pb.i_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class QuotesViewModel extends app.quotes.home.QuoteViewModel {
   private final v_2<Resource<List<ListItem>>> quotesState;
   private boolean loading;

   public QuotesViewModel(AppDataRepository appDataRepository, UserQuoteRepository userDataRepository, PrefsStore localPreference) {
      super(appDataRepository, userDataRepository, localPreference);
      i_2.g(appDataRepository, "appDataRepository");
      i_2.g(userDataRepository, "userDataRepository");
      i_2.g(localPreference, "localPreference");
      this.quotesState = new v_2();
   }

   private static final void showError(QuotesViewModel viewModel, Throwable error) {
      i_2.g(viewModel, "");
      viewModel.loading = false;
      viewModel.quotesState.n(Resource.Companion.error(error));
   }

   public static void onLoadStarted(QuotesViewModel viewModel, b_2 disposable) {
      showLoading(viewModel, disposable);
   }

   public static void onLoadFailed(QuotesViewModel viewModel, Throwable error) {
      showError(viewModel, error);
   }

   public static void onQuotesLoaded(QuotesViewModel viewModel, List quotes) {
      showQuotes(viewModel, quotes);
   }

   private static final void showLoading(QuotesViewModel viewModel, b_2 disposable) {
      i_2.g(viewModel, "");
      viewModel.loading = true;
      viewModel.quotesState.n(Resource.Companion.loading());
   }

   // Wraps each quote as a history list item and publishes the list
   private static final void showQuotes(QuotesViewModel viewModel, List<? extends Quote> data) {
      i_2.g(viewModel, "");
      i_2.f(data, "data");
      Iterable iterable = (Iterable)data;
      Collection items = (Collection)(new ArrayList(m_2.j(iterable, 10)));
      Iterator iterator = iterable.iterator();

      while(iterator.hasNext()) {
         Quote quote = (Quote)iterator.next();
         QuoteViewData viewData = new QuoteViewData(quote, ContentType.HISTORY, true, false, 8, null);
         ListItem item = new ListItem(ItemType.QUOTE, viewData);
         items.add(item);
      }

      List itemList = (List)items;
      iterable = (Iterable)itemList;
      List result = m_2.K(iterable);
      viewModel.loading = false;
      viewModel.quotesState.n(Resource.Companion.success(result));
   }

   public final v_2<Resource<List<ListItem>>> getQuotesState() {
      return this.quotesState;
   }

   public final void loadQuotes() {
      AppDataRepository repository = this.getAppDataRepository();
      ja.m_2 single = repository.getHistoryQuotes().n(za.a_2.a()).k(la.a_2.a()).c(new LoadStartedConsumer(this));
      b_2 disposable = single.l(new QuotesLoadedConsumer(this), new LoadErrorConsumer(this));
      this.getDisposables().a(disposable);
   }
}
