/*
 * Builds the state of the today screen by loading a theme background bitmap, the daily quotes and
 * one random quote, combining them into a TodayData holder, and turning that into ListItem rows
 * published through quotesLiveData, while the bitmap goes out separately through bitmapLiveData.
 * The id of the shown random quote is kept in quoteId, so a later loadDailyQuotes reloads that
 * same quote instead of drawing a new one. loadRandomQuote swaps only the random-quote row in the
 * cached items list, so loadDailyQuotes must have built that list first. A timeline-button flag in
 * local preferences decides whether the today-quote row asks for animation.
 */
package com.beltenex.quotes.ui.today;

import android.arch.lifecycle.MutableLiveData;
import android.graphics.Bitmap;

import c.d.b.b_2;
import c.d.d.d_2;
import c.d.d.f_2;
import c.d.m;
import c.d.q;

import com.beltenex.quotes.QuoteSource;
import com.beltenex.quotes.ResourceProvider;
import com.beltenex.quotes.Resource;
import com.beltenex.quotes.AnalyticsService;
import com.beltenex.quotes.repository.AppDataRepository;
import com.beltenex.quotes.repository.UserDataRepository;
import com.beltenex.quotes.repository.local.Quote;
import com.beltenex.quotes.repository.local.preferences.LocalPreference;
import com.beltenex.quotes.repository.remote.model.TodayQuotes;
import com.beltenex.quotes.settings.Logger;
import com.beltenex.quotes.settings.Theme;
import com.beltenex.quotes.settings.ThemeManager;
import com.beltenex.quotes.ui.BaseQuotesViewModel;
import com.beltenex.quotes.ui.ItemType;
import com.beltenex.quotes.ui.ListItem;
import com.beltenex.quotes.ui.QuoteItem;
import com.beltenex.quotes.ui.QuoteViewState;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class TodayQuotesViewModel extends BaseQuotesViewModel {

    public static final Companion Companion = new Companion();

    /**
     * Immutable holder for the three loaded values, compared by value; any of the three fields may
     * be null in equals and hashCode.
     */
    private static final class TodayData {
        public TodayData(Bitmap bitmap, TodayQuotes todayQuotes, Quote quote) {
            this.bitmap = bitmap;
            this.todayQuotes = todayQuotes;
            this.quote = quote;
        }

        public final Bitmap getBitmap() {
            return this.bitmap;
        }

        public final TodayQuotes getTodayQuotes() {
            return this.todayQuotes;
        }

        public final Quote getQuote() {
            return this.quote;
        }

        private final Bitmap bitmap;
        private final TodayQuotes todayQuotes;
        private final Quote quote;

        /**
         * Folds the three field hashes with factor 31, null counting as 0: with hashes b, t and q
         * the result is (b*31 + t)*31 + q, so an all-null instance hashes to 0.
         */
        @Override
        public int hashCode() {
            Bitmap bitmapValue = this.bitmap;
            int result = (bitmapValue != null ? bitmapValue.hashCode() : 0) * 31;
            TodayQuotes todayQuotesValue = this.todayQuotes;
            result = (result + (todayQuotesValue != null ? todayQuotesValue.hashCode() : 0)) * 31;
            Quote quoteValue = this.quote;
            return result + (quoteValue != null ? quoteValue.hashCode() : 0);
        }

        @Override
        public boolean equals(Object other) {
            // The same instance is equal at once; otherwise the other object must be a TodayData
            // whose three fields all match under Objects.equals, which counts two nulls as equal.
            if (this != other) {
                if (other instanceof TodayData) {
                    TodayData data = (TodayData) other;
                    if (Objects.equals(this.bitmap, data.bitmap) && Objects.equals(this.todayQuotes, data.todayQuotes) && Objects.equals(this.quote, data.quote)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public String toString() {
            return "TodayData(bitmap=" + this.bitmap + ", todayQuotes=" + this.todayQuotes + ", quote=" + this.quote + ")";
        }
    }

    private final ResourceProvider resourceProvider;
    /**
     * The same LocalPreference instance handed to the superclass constructor, read and written
     * here for the timeline-button flag.
     */
    private final LocalPreference localPreference3;
    private final ThemeManager themeManager;
    private final AnalyticsService analyticsService;
    /**
     * Gets complete, then success with a TodayViewState or error from loadDailyQuotes, and success
     * again from updateRandomQuote.
     */
    private final MutableLiveData<Resource<TodayViewState>> quotesLiveData;
    private final MutableLiveData<Resource<Bitmap>> bitmapLiveData;
    /**
     * Null until a combined load or loadRandomQuote succeeds; once set, fetchQuote loads this id
     * instead of a random quote.
     */
    private Long quoteId;
    /**
     * Last row list built by buildItems; null until loadDailyQuotes succeeds.
     */
    private List<ListItem> items;

    public final MutableLiveData<Resource<TodayViewState>> getQuotesLiveData() {
        return this.quotesLiveData;
    }

    public final MutableLiveData<Resource<Bitmap>> getBitmapLiveData() {
        return this.bitmapLiveData;
    }

    /**
     * When keepBitmap is true the success state carries a null bitmap, so the view can keep its
     * current background; bitmapLiveData is set in both cases.
     */
    public final void loadDailyQuotes(boolean keepBitmap) {
        // Theme and bitmap are read once here and captured by every callback below, so they all
        // work with the same theme.
        final Theme theme = this.themeManager.getTheme();
        final Bitmap bitmap = this.resourceProvider.getBitmap(theme.getBitmapResId());
        // Background bitmap, daily quotes and the random quote are loaded together
        m<TodayData> todayDataSingle = m.a((q) m.b((Callable) (new Callable() {
            @Override
            public final Bitmap call() {
                return keepBitmap ? bitmap : TodayQuotesViewModel.this.pickBitmap(bitmap, theme.getThemeName());
            }
        })), (q) this.getAppDataRepository().getDailyQuotes(), (q) this.fetchQuote(), (f_2) (new f_2<Bitmap, TodayQuotes, Quote, TodayData>() {
            @Override
            public final TodayQuotesViewModel.TodayData a(Bitmap loadedBitmap, TodayQuotes todayQuotes, Quote quote) {
                // Stores the id so the next fetchQuote reloads this quote; quote must be non-null
                // here or getId throws a NullPointerException.
                TodayQuotesViewModel.this.quoteId = Long.valueOf(quote.getId());
                return new TodayQuotesViewModel.TodayData(loadedBitmap, todayQuotes, quote);
            }
        }));
        // The b_2 callback posts the bitmap and a complete status, the TodayData callback posts
        // the built rows, and the Throwable callback logs the failure and posts an error.
        this.getDisposables().a(todayDataSingle.b(c.d.g.a_2.a()).a(c.d.a.b.a_2.a()).a((d_2) (new d_2<b_2>() {
            @Override
            public final void a(b_2 it) {
                if (keepBitmap) {
                    getBitmapLiveData().setValue(Resource.Companion.success(TodayQuotesViewModel.this.pickBitmap(bitmap, theme.getThemeName())));
                } else {
                    getBitmapLiveData().setValue(Resource.Companion.success(bitmap));
                }

                getQuotesLiveData().setValue(Resource.Companion.complete());
            }
        })).a((d_2) (new d_2<TodayData>() {
            @Override
            public final void a(TodayQuotesViewModel.TodayData it) {
                // Cached so updateRandomQuote can later copy these rows and replace only the
                // random one.
                items = buildItems(it.getTodayQuotes(), theme, it.getQuote());
                final Bitmap bmp = keepBitmap ? null : it.getBitmap();
                List<ListItem> builtItems = items;

                getQuotesLiveData().setValue(Resource.Companion.success(new TodayViewState(bmp, builtItems)));
            }
        }), (d_2) (new d_2<Throwable>() {
            @Override
            public final void a(Throwable t) {
                Logger.log$default(Logger.INSTANCE, "TodayQuotesViewModel", "Cannot get daily quotes", t, null, 8, null);
                getQuotesLiveData().setValue(Resource.Companion.error(t));
            }
        })));
    }

    /**
     * Uses the stored id when present, so reloading the screen shows the same random quote;
     * otherwise asks the repository for a new random quote.
     */
    private final m<Quote> fetchQuote() {
        m<Quote> quoteSingle;
        if (this.quoteId != null) {
            AppDataRepository repository = this.getAppDataRepository();
            Long id = this.quoteId;

            quoteSingle = repository.getQuoteById(id.longValue());
        } else {
            quoteSingle = this.getAppDataRepository().getRandomQuote();
        }

        return quoteSingle;
    }

    private final List<ListItem> buildItems(TodayQuotes data, Theme theme, Quote randomQuote) {
        // The today-quote row asks for animation only while this flag is false, that is until
        // onTimelineButtonClick sets it.
        boolean timelineButtonAnimated = this.localPreference3.getBoolean("has_animated_timeline_button");
        boolean hasProfile = this.isProfileSettingEnabled();
        ListItem todayQuote = new ListItem(ItemType.TODAY_QUOTE, new QuoteViewState(Resource.Status.SUCCESS, new QuoteItem(data.getQuote(), QuoteSource.TRENDING, hasProfile, false, 8, null), data.getType(), theme.getTextColor(), !timelineButtonAnimated));
        Iterable<Quote> trending = (Iterable<Quote>) data.getTrending();
        List<ListItem> trendingItems = new ArrayList<>();

        for (Quote quote : trending) {
            trendingItems.add(new ListItem(ItemType.QUOTE, new QuoteItem(quote, QuoteSource.TRENDING, hasProfile, false, 8, null)));
        }

        List<ListItem> result = new ArrayList<>(trendingItems);
        // Rows are inserted at index 0 in reverse order, so with trending quotes T1 and T2 the
        // result is today quote, the Today's Random header, random quote, trending header, T1, T2.
        // With no trending quotes the list stays empty and none of the four leading rows is added.
        if (!result.isEmpty()) {
            result.add(0, new ListItem(ItemType.SIMPLE_HEADER, this.resourceProvider.getString(beltenex.quotes.R.string.today_quote_trending_header)));
            result.add(0, new ListItem(ItemType.RANDOM_QUOTE, new QuoteItem(randomQuote, QuoteSource.RANDOM, false, false, 8, null)));
            result.add(0, new ListItem(ItemType.SIMPLE_HEADER, "Today's Random"));
            result.add(0, todayQuote);
        }

        return result;
    }

    @Override
    public void addToFavourites(Quote quote) {
        super.addToFavourites(quote);
        quote.setFavourite(1);
        this.removeFromFavourites(quote);
    }

    /**
     * Sets the flag that buildItems reads, so rows built afterwards stop requesting the
     * timeline-button animation.
     */
    public final void onTimelineButtonClick() {
        this.analyticsService.trackTimelineButtonClick();
        this.localPreference3.setBoolean("has_animated_timeline_button", true);
    }

    /**
     * On success the new quote's id becomes quoteId and only the random row changes; on failure
     * the whole screen is reloaded through loadDailyQuotes(false).
     */
    public final void loadRandomQuote() {
        this.analyticsService.trackRandomQuoteClick();
        this.getDisposables().a(this.getAppDataRepository().getRandomQuote().b(c.d.g.a_2.a()).a(c.d.a.b.a_2.a()).a((d_2) (new d_2<Quote>() {
            @Override
            public final void a(Quote it) {
                quoteId = Long.valueOf(it.getId());
                TodayQuotesViewModel viewModel = TodayQuotesViewModel.this;
                viewModel.updateRandomQuote(it);
                removeFromFavourites(it);
            }
        }), (d_2) (new d_2<Throwable>() {
            @Override
            public final void a(Throwable it) {
                loadDailyQuotes(false);
            }
        })));
    }

    /**
     * Copies items, replacing every RANDOM_QUOTE row with one for newQuote and keeping all other
     * rows in place; the posted state has a null bitmap. items must already have been built by
     * loadDailyQuotes, since the loop reads it without a null check.
     */
    private final void updateRandomQuote(Quote newQuote) {
        List<ListItem> newList = new ArrayList<>();
        List<ListItem> currentItems = this.items;

        for (ListItem item : currentItems) {
            if (item.getType() == ItemType.RANDOM_QUOTE) {
                newList.add(new ListItem(ItemType.RANDOM_QUOTE, new QuoteItem(newQuote, QuoteSource.RANDOM, false, true)));
                continue;
            }
            newList.add(item);
        }

        this.quotesLiveData.setValue(Resource.Companion.success(new TodayViewState(null, newList)));
    }

    // The theme name is not used; the given bitmap is returned unchanged.
    private final Bitmap pickBitmap(Bitmap bitmapDay, String themeName) {
        return bitmapDay;
    }

    /**
     * localPreference goes both to the superclass and to localPreference3; both LiveData objects
     * start with no value.
     */
    public TodayQuotesViewModel(AppDataRepository appDataRepository, UserDataRepository userDataRepository, ResourceProvider resourceProvider, LocalPreference localPreference, ThemeManager themeManager, AnalyticsService analyticsService) {
        super(appDataRepository, userDataRepository, localPreference);
        this.resourceProvider = resourceProvider;
        this.localPreference3 = localPreference;
        this.themeManager = themeManager;
        this.analyticsService = analyticsService;
        this.quotesLiveData = new MutableLiveData<>();
        this.bitmapLiveData = new MutableLiveData<>();
    }

    /**
     * Has no members, and its private constructor leaves the static Companion field as the only
     * instance.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
