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

/**
 * Loads quotes by category id or by tag. It publishes them as QUOTE items that carry the premium
 * flag.
 */
public final class QuotesViewModel extends QuoteViewModel {
    private final MutableLiveData<Resource<List<ListItem>>> quotesLiveData = new MutableLiveData<>();

    public QuotesViewModel(AppDataRepository appDataRepository, UserQuoteRepository userDataRepository, PrefsStore localPreference) {
        super(appDataRepository, userDataRepository, localPreference);
        // These checks run after the super call, so the superclass receives the arguments before
        // they are checked.
        pb.i_2.g(appDataRepository, "appDataRepository");
        pb.i_2.g(userDataRepository, "userDataRepository");
        pb.i_2.g(localPreference, "localPreference");
    }

    public static void onPurchaseUpdated(QuotesViewModel viewModel, ma.b_2 disposable) {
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
        // A category load and a tag search both publish to the same quotesLiveData.
        subscribeQuotes(getAppDataRepository().getFavouriteQuotesByCategory(categoryId));
    }

    public final void searchQuotes(String title) {
        pb.i_2.g(title, "title");
        subscribeQuotes(getAppDataRepository().getFavouriteQuotesByTag(title));
    }

    private final void subscribeQuotes(ja.m_2<List<Quote>> single) {
        // Premium status is read once, before subscribing, and applies to every quote in this
        // result.
        boolean isPremium = isFeatureEnabled();
        ma.b_2 subscribe = single.n(za.a_2.a()).k(la.a_2.a()).c(new QuotesPurchaseConsumer(this)).l(new QuotesLoadedConsumer(this, isPremium), new QuotesErrorConsumer(this));
        // Each call adds another subscription and does not cancel earlier ones.
        getDisposables().a(subscribe);
    }

    @Override
    public void saveQuote(Quote quote) {
        pb.i_2.g(quote, "quote");
        // The quote is saved first. Then its viewed flag is set to 1 on the same object, and it is
        // marked as read.
        super.saveQuote(quote);
        quote.setViewed(1);
        markQuoteAsRead(quote);
    }

    private static final void postLoading(QuotesViewModel this$0, ma.b_2 disposable) {
        pb.i_2.g(this$0, "this$0");
        this$0.quotesLiveData.n(Resource.Companion.loading());
    }

    private static final void postQuotes(QuotesViewModel this$0, boolean isPremium, List data) {
        pb.i_2.g(this$0, "this$0");
        pb.i_2.f(data, "data");
        Collection items = new ArrayList<>(db.m_2.j(data, 10));
        for (Quote quote : (List<Quote>) data) {
            // Every item is tagged CATEGORY, including results from searchQuotes. Mask 8 is bit 3,
            // so the fourth argument, false, is left at its default.
            items.add(new ListItem(ItemType.QUOTE, new QuoteViewData(quote, ContentType.CATEGORY, isPremium, false, 8, null)));
        }
        List quoteViews = db.m_2.K(items);
        this$0.quotesLiveData.n(Resource.Companion.success(quoteViews));
    }

    private static final void postError(QuotesViewModel this$0, Throwable e) {
        pb.i_2.g(this$0, "this$0");
        this$0.quotesLiveData.n(Resource.Companion.error(e));
    }
}
