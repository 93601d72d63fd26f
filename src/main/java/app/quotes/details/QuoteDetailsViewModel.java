/*
 * Loads quote-detail data from two repositories on the RxJava IO scheduler and publishes each
 * result as a Resource into one of four LiveData holders, delivering on the main thread. Each
 * request first emits a loading Resource, then either success or error. On success,
 * fetchQuoteWithFavorite chains into loadRelatedQuotes and fetchQuoteById chains into publishTags,
 * so both paths write the shared related-quotes holder and its latest value wins. Every
 * subscription is added to the inherited disposable container.
 */
package app.quotes.details;

import androidx.lifecycle.MutableLiveData;

import app.prefs.PrefsStore;
import app.quotes.AppDataRepository;
import app.quotes.UserQuoteRepository;
import app.quotes.dao.Author;
import app.quotes.dao.Quote;
import app.quotes.home.ItemType;
import app.quotes.home.ListItem;
import app.quotes.home.QuoteViewData;
import app.quotes.home.QuoteViewModel;
import app.quotes.viewdata.QuoteDetails;
import app.quotes.viewdata.QuoteWithMarkRead;
import app.quotes2.ContentType;
import app.quotes2.Resource;
import app.quotes2.ResourceProvider;
import app.settings.ProfileSettingsFragment;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.text.StringsKt;

import beltenex.quotes.R;

import java.util.ArrayList;
import java.util.List;

public final class QuoteDetailsViewModel extends QuoteViewModel {

    /**
     * Read on each fetch for the tap-zones flag, and also handed to the superclass.
     */
    private final PrefsStore localPreference;
    /**
     * Supplies the localized text for the related-quotes header row.
     */
    private final ResourceProvider resourceProvider;

    /**
     * Filled only by fetchQuoteWithFavorite.
     */
    private final MutableLiveData<Resource<QuoteWithMarkRead>> quoteLiveData = new MutableLiveData<>();
    /**
     * Filled only by fetchQuoteById.
     */
    private final MutableLiveData<Resource<QuoteDetails>> quoteDetailsLiveData = new MutableLiveData<>();
    /**
     * Holds the Author loaded by fetchQuote.
     */
    private final MutableLiveData<Resource<Author>> favoriteLiveData = new MutableLiveData<>();
    /**
     * Written by both loadRelatedQuotes and publishTags; each success replaces the whole list.
     */
    private final MutableLiveData<Resource<List<ListItem>>> relatedQuotesLiveData = new MutableLiveData<>();

    public QuoteDetailsViewModel(AppDataRepository appDataRepository,
                                 UserQuoteRepository userDataRepository,
                                 ResourceProvider resourceProvider,
                                 PrefsStore localPreference) {
        super(appDataRepository, userDataRepository, localPreference);
        this.resourceProvider = resourceProvider;
        this.localPreference = localPreference;
    }

    /**
     * The getters return the mutable holders themselves, so observers and any caller share the
     * same instances.
     */
    public final MutableLiveData<Resource<Author>> getFavoriteLiveData() {
        return favoriteLiveData;
    }

    public final MutableLiveData<Resource<QuoteDetails>> getDetailsLiveData() {
        return quoteDetailsLiveData;
    }

    public final MutableLiveData<Resource<QuoteWithMarkRead>> getQuoteLiveData() {
        return quoteLiveData;
    }

    public final MutableLiveData<Resource<List<ListItem>>> getRelatedLiveData() {
        return relatedQuotesLiveData;
    }

    /**
     * Loads an Author by id, not a quote, and reports loading, the author or the error through
     * favoriteLiveData.
     */
    public final void fetchQuote(long id) {
        Disposable disposable = getAppDataRepository().getAuthor(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable1 -> favoriteLiveData.setValue(Resource.Companion.loading()))
                .subscribe(
                        author -> favoriteLiveData.setValue(Resource.Companion.success(author)),
                        error -> favoriteLiveData.setValue(Resource.Companion.error(error))
                );
        getDisposables().add(disposable);
    }

    public final void fetchQuoteById(String quoteId) {
        // The tap-zones setting is read once here, so a change made while the request runs does
        // not affect this result.
        boolean isSwitchFeatureEnabled = localPreference.readBoolean(ProfileSettingsFragment.keys.getTapZonesKey());
        // Loading, success and error Resources all go to quoteDetailsLiveData, which the my-quote
        // screen observes.
        Disposable disposable = getUserDataRepository().getQuote(quoteId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable1 -> quoteDetailsLiveData.setValue(Resource.Companion.loading()))
                .subscribe(
                        quote -> {
                            // Space-separated tags, empty pieces dropped
                            String tags = quote.getTags();
                            // Splitting on single spaces leaves empty pieces where spaces repeat:
                            // "love  life" gives "love", "", "life", and the loop below keeps
                            // "love" and "life". A null tags string yields a null list.
                            List<String> tagList = tags != null ? StringsKt.split(tags, new String[]{" "}, false, 0) : null;
                            List<String> filteredTagList = tagList != null ? new ArrayList<String>() : null;
                            if (filteredTagList != null) {
                                for (String tag : tagList) {
                                    if (!(tag.length() == 0)) {
                                        filteredTagList.add(tag);
                                    }
                                }
                            }
                            QuoteDetails quoteDetails = new QuoteDetails(quote, filteredTagList, isSwitchFeatureEnabled);
                            quoteDetailsLiveData.setValue(Resource.Companion.success(quoteDetails));
                            // Runs after the details are posted. The same tags string is split on
                            // commas there, not on spaces, and when no row is produced
                            // relatedQuotesLiveData keeps whatever it held before.
                            publishTags(quote);
                        },
                        error -> quoteDetailsLiveData.setValue(Resource.Companion.error(error))
                );
        getDisposables().add(disposable);
    }

    // Publishes the comma-separated tags that are not blank, if there are any
    private void publishTags(app.cyrifen.Quote quote) {
        List<String> tagList = null;
        String tags = quote.getTags();
        if (tags != null) {
            Iterable tagPieces = StringsKt.split(tags, new String[]{","}, false, 0);
            List<String> tagResults = tagPieces != null ? new ArrayList<String>() : null;
            if (tagResults != null) {
                for (Object tag : tagPieces) {
                    // Blankness is tested on the trimmed piece, but the piece is added as split,
                    // so "a, b" yields "a" and " b", while "a, ,b" drops the middle " ".
                    String tagString = StringsKt.trim((String) tag).toString();
                    if (!(tagString.length() == 0)) {
                        tagResults.add((String) tag);
                    }
                }
            }
            tagList = tagResults;
        }
        // A null or all-blank tags string publishes nothing, and no loading or error Resource is
        // emitted from here either.
        if (tagList != null && !tagList.isEmpty()) {
            List<ListItem> items = new ArrayList<>();
            items.add(new ListItem(ItemType.QUOTE_TAGS, tagList));
            relatedQuotesLiveData.setValue(Resource.Companion.success(items));
        }
    }

    /**
     * Loads a quote with its favourite state into quoteLiveData; on success it starts a second
     * request, so relatedQuotesLiveData shows loading again before the related list arrives.
     */
    public final void fetchQuoteWithFavorite(long id) {
        boolean shouldShowReadQuote = localPreference.readBoolean(ProfileSettingsFragment.keys.getTapZonesKey());
        Disposable disposable = getAppDataRepository().getQuoteWithFavourite(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable1 -> quoteLiveData.setValue(Resource.Companion.loading()))
                .subscribe(
                        quote -> {
                            quoteLiveData.setValue(Resource.Companion.success(new QuoteWithMarkRead(quote, shouldShowReadQuote)));
                            loadRelatedQuotes(quote);
                        },
                        error -> quoteLiveData.setValue(Resource.Companion.error(error))
                );
        getDisposables().add(disposable);
    }

    private void loadRelatedQuotes(Quote quote) {
        // Unlike the fetch methods, this flag comes from the inherited isFeatureEnabled rather
        // than from reading the tap-zones key here.
        boolean shouldShowReadQuote = isFeatureEnabled();
        Disposable relatedQuoteDisposable = getAppDataRepository().getRelatedQuotesByIds(quote.getRelated())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> relatedQuotesLiveData.setValue(Resource.Companion.loading()))
                .subscribe(
                        data -> {
                            List<ListItem> items = new ArrayList<>();
                            String tags = quote.getTags();
                            // Tags are split on commas here with empty pieces kept, so "a,,b"
                            // gives three entries, one of them empty.
                            List<String> tagList = StringsKt.split(tags, new String[]{","}, false, 0);
                            // Item order is fixed: the tag row, then the header, then one QUOTE
                            // item per related quote in the order the repository returned them.
                            items.add(new ListItem(ItemType.QUOTE_TAGS, tagList));
                            items.add(new ListItem(ItemType.SIMPLE_HEADER, resourceProvider.getText(R.string.quote_details_related_header)));
                            for (Quote curr : data) {
                                // Each related quote is wrapped with ContentType.RELATED and the
                                // flag read at the start of this method.
                                items.add(new ListItem(ItemType.QUOTE, new QuoteViewData(curr, ContentType.RELATED, shouldShowReadQuote, false, 8, null)));
                            }
                            relatedQuotesLiveData.setValue(Resource.Companion.success(items));
                        },
                        error -> relatedQuotesLiveData.setValue(Resource.Companion.error(error))
                );
        getDisposables().add(relatedQuoteDisposable);
    }
}
