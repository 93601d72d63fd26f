/*
 * Runs a text search through searchAuthors, searchCategories and searchQuotesInFavourites and
 * publishes the merged, sectioned result list as Resource values through one MutableLiveData.
 * search zips the three repository queries, and SearchResultsCombiner routes the three lists into
 * buildResults. buildResults filters topics when there is no premium access, puts a separator item
 * before each non-empty section and highlights the query in every entry's text. The start and
 * success consumers share a per-search LongRef so the elapsed time can be logged. One
 * CompositeDisposable holds the current search until the next search or onCleared.
 */
package app.author;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import app.license.PremiumAccessManager;
import app.quotes.QuoteRemoteSource;
import app.quotes.dao.Author;
import app.quotes.dao.Category;
import app.quotes.dao.Quote;
import app.quotes2.Resource;
import app.referral.CategoryFilter;
import app.search.ResultType;
import app.search.SearchItem;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SearchViewModel extends ViewModel {
    private final QuoteRemoteSource appDataRepository;
    private final PremiumAccessManager premiumAccessManager;
    /**
     * Its isFilteredTopic decides which topics are held back without premium access; it is checked
     * against category names and against each quote's category name.
     */
    private final CategoryFilter contentsUtil;
    /**
     * Holds at most the subscription of the latest search, because search clears it before adding
     * a new one.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables;
    private final androidx.lifecycle.MutableLiveData<Resource<List<SearchItem>>> resultsLiveData;

    public SearchViewModel(QuoteRemoteSource appDataRepository, PremiumAccessManager premiumAccessManager, CategoryFilter contentsUtil) {
        Intrinsics.checkNotNullParameter(appDataRepository, "appDataRepository");
        Intrinsics.checkNotNullParameter(premiumAccessManager, "premiumAccessManager");
        Intrinsics.checkNotNullParameter(contentsUtil, "contentsUtil");
        this.appDataRepository = appDataRepository;
        this.premiumAccessManager = premiumAccessManager;
        this.contentsUtil = contentsUtil;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        this.resultsLiveData = new androidx.lifecycle.MutableLiveData<>();
    }

    public final androidx.lifecycle.MutableLiveData<Resource<List<SearchItem>>> getResults() {
        return this.resultsLiveData;
    }

    // Makes the first occurrence of the query in the text bold and, if a color is given, colored
    public final SpannableString highlightMatch(String query, String text, Integer num) {
        Intrinsics.checkNotNullParameter(query, "query");
        Intrinsics.checkNotNullParameter(text, "text");
        // The spans go on the original text, so the shown letters keep their case while the match
        // ignores case. Example: query "love" and text "Love is all" give index 0 and end 0 + 4 =
        // 4, so "Love" is styled.
        SpannableString result = new SpannableString(text);
        String lowerCase = text.toLowerCase();
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase()");
        String lowerCase2 = query.toLowerCase();
        Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase()");
        int matchIndex = StringsKt.indexOf(lowerCase, lowerCase2, 0, false);
        int matchEnd = query.length() + matchIndex;
        // StyleSpan(1) uses the Typeface.BOLD style; the color span is added only when a color is
        // passed, so with null the match is only bold.
        result.setSpan(new StyleSpan(1), matchIndex, matchEnd, 0);
        if (num != null) {
            int it = num.intValue();
            result.setSpan(new ForegroundColorSpan(it), matchIndex, matchEnd, 33);
        }
        return result;
    }

    // Searches authors, categories and quotes at once and publishes the combined results
    public final void search(String query, Integer num) {
        Intrinsics.checkNotNullParameter(query, "query");
        // zip emits only after all three searches succeed, and then calls SearchResultsCombiner
        // once with their lists in argument order. If any search fails, the whole result fails and
        // goes to SearchErrorConsumer.
        io.reactivex.Single combinedResults = io.reactivex.Single.zip(this.appDataRepository.searchAuthors(query), this.appDataRepository.searchCategories(query), this.appDataRepository.searchQuotesInFavourites(query), new SearchResultsCombiner(this, query, num));
        // A new holder for each search, so the start time written by one search's start consumer
        // is read only by that same search's success consumer.
        Ref.LongRef startTimeHolder = new Ref.LongRef();
        // Each search disposes earlier searches before adding its own subscription to disposables.
        this.disposables.clear();
        // The work runs on the io scheduler and the callbacks on the main thread, where setValue
        // must be called. Clearing before this line keeps a slower earlier query from publishing
        // over the results of the newer one.
        this.disposables.add(combinedResults.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnSubscribe(new SearchStartConsumer(startTimeHolder, this)).subscribe(new SearchSuccessConsumer(startTimeHolder, this), new SearchErrorConsumer(this)));
    }

    public static List combineResults(SearchViewModel searchViewModel, String str, Integer num, List list, List list2, List list3) {
        return buildResults(searchViewModel, str, num, list, list2, list3);
    }

    public static void onSearchError(SearchViewModel searchViewModel, Throwable th) {
        publishError(searchViewModel, th);
    }

    public static void onSearchStart(Ref.LongRef longRef, SearchViewModel searchViewModel, io.reactivex.disposables.Disposable disposable) {
        markSearchStart(longRef, searchViewModel, disposable);
    }

    public static void onSearchSuccess(Ref.LongRef longRef, SearchViewModel searchViewModel, List list) {
        publishResults(longRef, searchViewModel, list);
    }

    private static final List buildResults(SearchViewModel this$0, String query, Integer num, List authors, List categories, List quotes) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(query, "$query");
        Intrinsics.checkNotNullParameter(authors, "authors");
        List<Category> categories2 = categories;
        Intrinsics.checkNotNullParameter(categories, "categories");
        List<Quote> quotes2 = quotes;
        Intrinsics.checkNotNullParameter(quotes, "quotes");
        // Logs the raw size of each list before any filtering.
        Log.d("XXX", "C: " + categories.size() + " | A: " + authors.size() + " | Q: " + quotes.size());
        List result = new ArrayList();
        // Without premium access, categories and quotes of filtered topics are left out
        if (!this$0.premiumAccessManager.hasPremiumAccess()) {
            List<Category> allowedCategories = new ArrayList<>();
            for (Category category : (List<Category>) categories) {
                if (!this$0.contentsUtil.isFilteredTopic(category.getName())) {
                    allowedCategories.add(category);
                }
            }
            categories2 = allowedCategories;
        }
        if (!this$0.premiumAccessManager.hasPremiumAccess()) {
            List<Quote> allowedQuotes = new ArrayList<>();
            for (Quote quote : (List<Quote>) quotes) {
                // Quotes are judged by their category name, so a quote from a filtered topic is
                // hidden even when its body matches the query.
                if (!this$0.contentsUtil.isFilteredTopic(quote.getCategoryName())) {
                    allowedQuotes.add(quote);
                }
            }
            quotes2 = allowedQuotes;
        }
        // Authors are never filtered. Each non-empty section starts with a SEPARATOR item that
        // carries only its heading text, followed by one item per entry; an empty section adds
        // nothing, not even its heading. Example: 2 authors, no categories left after filtering
        // and 3 quotes give 1 + 2 + 1 + 3 = 7 items.
        if (!authors.isEmpty()) {
            ResultType resultType = ResultType.SEPARATOR;
            SpannableString spannableString = new SpannableString("Authors");
            result.add(new SearchItem((Long) null, (String) null, spannableString, (String) null, resultType));
            Collection authorItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(authors, 10));
            for (Author author : (List<Author>) authors) {
                SpannableString spannableString2 = this$0.highlightMatch(query, author.getName(), num);
                // Author items carry the author's id, image and highlighted name, with null as the
                // fourth argument.
                SearchItem searchItem = new SearchItem(Long.valueOf(author.getId()), author.getImage(), spannableString2, (String) null, ResultType.AUTHOR);
                authorItems.add(searchItem);
            }
            result.addAll(authorItems);
        }
        if (!categories2.isEmpty()) {
            ResultType resultType2 = ResultType.SEPARATOR;
            SpannableString spannableString3 = new SpannableString("Categories");
            result.add(new SearchItem((Long) null, (String) null, spannableString3, (String) null, resultType2));
            Collection categoryItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(categories2, 10));
            for (Category category : categories2) {
                SpannableString spannableString4 = this$0.highlightMatch(query, category.getName(), num);
                // Category items carry only the id and the highlighted name.
                SearchItem searchItem2 = new SearchItem(Long.valueOf(category.getId()), (String) null, spannableString4, (String) null, ResultType.CATEGORY);
                categoryItems.add(searchItem2);
            }
            result.addAll(categoryItems);
        }
        if (!quotes2.isEmpty()) {
            ResultType resultType3 = ResultType.SEPARATOR;
            SpannableString spannableString5 = new SpannableString("Quotes");
            result.add(new SearchItem((Long) null, (String) null, spannableString5, (String) null, resultType3));
            Collection quoteItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(quotes2, 10));
            for (Quote quote : quotes2) {
                // Quote items carry quote.getLastSeen(), the highlighted body and the author name
                // as the fourth argument.
                SearchItem searchItem3 = new SearchItem(Long.valueOf(quote.getLastSeen()), (String) null, this$0.highlightMatch(query, quote.getBody(), num), quote.getAuthorName(), ResultType.QUOTE);
                quoteItems.add(searchItem3);
            }
            result.addAll(quoteItems);
        }
        // Sections always appear in the order authors, categories, quotes. When nothing matches,
        // or nothing is left after filtering, the list is empty and is still published as a
        // success.
        return result;
    }

    private static final void markSearchStart(Ref.LongRef $t1, SearchViewModel this$0, io.reactivex.disposables.Disposable disposable) {
        Intrinsics.checkNotNullParameter($t1, "$t1");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Runs when the subscription starts, before any search result arrives, so loading is
        // published first and the time recorded here starts the measured span.
        $t1.element = System.currentTimeMillis();
        Log.d("doOnSubscribe", "t: " + Thread.currentThread().getName());
        this$0.resultsLiveData.setValue(Resource.Companion.loading());
    }

    private static final void publishResults(Ref.LongRef $t1, SearchViewModel this$0, List data) {
        Intrinsics.checkNotNullParameter($t1, "$t1");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Elapsed milliseconds since markSearchStart stored the time in the same holder; for
        // example, a start of 1000 and a current time of 1350 log "T: 350".
        Log.d("XXX", "T: " + (System.currentTimeMillis() - $t1.element));
        androidx.lifecycle.MutableLiveData<Resource<List<SearchItem>>> mutableLiveData = this$0.resultsLiveData;
        Resource.ResourceFactory resourceFactory = Resource.Companion;
        Intrinsics.checkNotNullExpressionValue(data, "data");
        mutableLiveData.setValue(resourceFactory.success(data));
    }

    private static final void publishError(SearchViewModel this$0, Throwable it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A failure from any of the three searches ends here as an error resource, which replaces
        // the earlier value in the LiveData.
        this$0.resultsLiveData.setValue(Resource.Companion.error(it));
    }

    @Override
    protected void onCleared() {
        // Disposes the running search so that its callbacks no longer reach a view model that has
        // been cleared.
        this.disposables.clear();
    }
}
