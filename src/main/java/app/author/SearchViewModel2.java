/*
 * Loads the quotes and the author record for one id and publishes each through its own LiveData as
 * a Resource that moves from loading to success or error. Both loads run on the io scheduler and
 * deliver on the main thread; their subscriptions join the disposables kept by the parent
 * QuoteViewModel. Before publishing, quotes from filtered topics are dropped when the user lacks
 * premium access, and the rest are wrapped as quote list items. Saving a quote also marks it
 * viewed and read.
 */
package app.author;

import androidx.lifecycle.MutableLiveData;

import app.license.PremiumAccessManager;
import app.prefs.PrefsStore;
import app.quotes.AppDataRepository;
import app.quotes.UserQuoteRepository;
import app.quotes.dao.Author;
import app.quotes.dao.Quote;
import app.quotes.home.ItemType;
import app.quotes.home.ListItem;
import app.quotes.home.QuoteViewData;
import app.quotes.home.QuoteViewModel;
import app.quotes2.ContentType;
import app.quotes2.Resource;
import app.referral.CategoryFilter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class SearchViewModel2 extends QuoteViewModel {
    private final PremiumAccessManager premiumAccessManager;
    private final CategoryFilter contentsUtil;

    private final MutableLiveData<Resource<List<ListItem>>> quotesResult;
    private final MutableLiveData<Resource<Author>> authorsResult;

    public final MutableLiveData<Resource<List<ListItem>>> getQuotes() {
        return quotesResult;
    }

    public SearchViewModel2(AppDataRepository appDataRepository,
                            UserQuoteRepository userDataRepository,
                            PrefsStore localPreference,
                            PremiumAccessManager premiumAccessManager,
                            CategoryFilter contentsUtil) {
        super(appDataRepository, userDataRepository, localPreference);
        this.contentsUtil = contentsUtil;
        this.premiumAccessManager = premiumAccessManager;
        this.quotesResult = new MutableLiveData<>();
        this.authorsResult = new MutableLiveData<>();
    }

    public final void loadCategory(long categoryId) {
        // Read once here, so every item built from this load uses the same flag even if it changes
        // before the results arrive.
        boolean isFeatureEnabled = isFeatureEnabled();

        // The same id is passed to getQuotesByAuthor and getAuthor; the two streams are
        // independent, so either LiveData may turn to success or error before the other.
        getDisposables().add(getAppDataRepository().getQuotesByAuthor(categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(
                        disposable -> quotesResult.setValue(Resource.Companion.loading())
                )
                .subscribe(
                        quotes -> postQuotes(isFeatureEnabled, quotes),
                        throwable -> quotesResult.setValue(Resource.Companion.error(throwable))
                ));

        getDisposables().add(getAppDataRepository().getAuthor(categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(
                        disposable -> authorsResult.setValue(Resource.Companion.loading())
                )
                .subscribe(
                        author -> authorsResult.setValue(Resource.Companion.success(author)),
                        throwable -> authorsResult.setValue(Resource.Companion.error(throwable))
                ));
    }

    private void postQuotes(boolean isFeatureEnabled, List<Quote> quotes) {
        List<Quote> currentQuotes = quotes;
        // Without premium access, premium-only quotes are left out
        if (!premiumAccessManager.hasPremiumAccess()) {
            // Example: five quotes, two of them in topics that isFilteredTopic reports, give three
            // list items; with premium access all five pass through unchanged.
            ArrayList<Quote> freeQuotes = new ArrayList<>();
            Iterator<Quote> iterator = quotes.iterator();
            while (iterator.hasNext()) {
                Quote quote = iterator.next();
                if (!contentsUtil.isFilteredTopic(quote.getCategoryName())) {
                    freeQuotes.add(quote);
                }
            }
            currentQuotes = freeQuotes;
        }
        // Capacity is sized to the filtered list's length.
        Collection<ListItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(currentQuotes, 10));
        // Every item is a QUOTE row tagged with ContentType.AUTHOR and the flag captured in
        // loadCategory; the fourth argument is always false here.
        for (Quote quote : currentQuotes) {
            // Mask 8: the last parameter takes its default value
            items.add(new ListItem(ItemType.QUOTE,
                    new QuoteViewData(quote, ContentType.AUTHOR, isFeatureEnabled, false, 8, null)));
        }
        List<ListItem> listItems = CollectionsKt.toMutableList(items);
        quotesResult.setValue(Resource.Companion.success(listItems));
    }

    @Override
    public void saveQuote(Quote quote) {
        // The parent save runs first; only then is the quote flagged viewed and passed to
        // markQuoteAsRead.
        super.saveQuote(quote);

        quote.setViewed(1);
        markQuoteAsRead(quote);
    }

    public final MutableLiveData<Resource<Author>> getAuthors() {
        return authorsResult;
    }
}
