/*
 * Turns a list of ListItem into RecyclerView rows. getItemViewType reports each item's ItemType
 * ordinal, onCreateViewHolder maps that ordinal back through TYPES to a layout and a holder, and
 * onBindViewHolder casts the item's data by holder class and hands it the stored callbacks. The
 * shared state is the items list and eleven callback fields. Several setters with different names
 * write the same field, so the last one called wins.
 */
package app.quotes.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.quotes.dao.Author;
import app.quotes.dao.Category;
import app.quotes.dao.Quote;
import app.quotes.ui.CategoryViewHolder;
import app.quotes.ui.ItemViewHolder;
import app.quotes.ui.QuoteBubbleViewHolder;
import app.quotes.ui.QuoteViewHolder;
import app.quotes.ui.RandomQuoteViewHolder;
import app.quotes.ui.ShareViewHolder;
import app.quotes.ui.TodayQuoteViewHolder;
import app.quotes2.ViewIds;
import beltenex.quotes.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import melrilio.ZalveFenViewData;
import melrilio.ZalveFenViewHolder;

/**
 * The one list adapter of the screens: each ListItem's ItemType picks the row and its view holder
 * in app.quotes.ui, and the row's taps go to the callbacks set here. Any callback may stay null,
 * and the matching tap then does nothing. The callers set the items and call
 * notifyDataSetChanged themselves.
 */
public final class QuotesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Cached once because values() returns a new array on every call; indexing it by ordinal
     * reverses what getItemViewType returns.
     */
    private static final ItemType[] TYPES = ItemType.values();

    private final Context context;
    /** Whether the today quote may play its one-time entrance animation. */
    private final boolean animateTodayQuote;
    /**
     * Null until setItems is called; getItemCount reports 0 then, so RecyclerView asks for no
     * rows. The list is held as given, not copied, and changes show only after the caller notifies
     * the adapter.
     */
    private List<ListItem> items;

    /**
     * Quote-row callbacks: onQuoteClick goes to the today, random and bubble rows, while
     * onSaveClick and onAuthorClick go to the random and bubble rows.
     */
    private Function1<Quote, Unit> onQuoteClick;
    private Function1<Quote, Unit> onSaveClick;
    private Function1<Quote, Unit> onAuthorClick;
    private Function0<Unit> onRetry;
    private Function0<Unit> onTimelineAnimated;
    /**
     * Grid, tag, own-quote and photo callbacks; each is passed only to the one holder type that
     * binds such rows.
     */
    private Function1<? super Author, Unit> onAuthorItemClick;
    private Function1<? super Category, Unit> onCategoryItemClick;
    private Function1<? super String, Unit> onTagClick;
    private Function1<? super app.cyrifen.Quote, Unit> onMyQuoteClick;
    private Function1<? super app.cyrifen.Quote, Unit> onMyQuoteLongClick;
    private Function2<? super View, ? super ZalveFenViewData, Unit> onPhotoClick;

    /**
     * animateTodayQuote is fixed for the adapter's life and is passed to every today-quote bind.
     */
    public QuotesAdapter(Context context, boolean animateTodayQuote) {
        this.context = context;
        this.animateTodayQuote = animateTodayQuote;
    }

    /**
     * Leaves the today-quote animation off.
     */
    public QuotesAdapter(Context context) {
        this(context, false);
    }

    /** The Kotlin default-argument form: bit 2 of mask leaves animateTodayQuote false. */
    public QuotesAdapter(Context context, boolean animateTodayQuote, int mask, DefaultConstructorMarker marker) {
        // For example, mask 3 gives 3 & 2 = 2, so animateTodayQuote is false whatever was passed;
        // mask 1 gives 1 & 2 = 0, so the passed value is kept.
        this(context, (mask & 2) != 0 ? false : animateTodayQuote);
    }

    public final Context getContext() {
        return this.context;
    }

    public final List<ListItem> getItems() {
        return this.items;
    }

    public final void setItems(List<ListItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // There is no null check because RecyclerView calls this only for positions below
        // getItemCount, which is 0 while items is null. The ordinal serves as the view type; for
        // example, CATEGORY gives 5.
        return this.items.get(position).getViewType().ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Maps the ordinal back to its ItemType. A value outside 0..8 would throw here, before the
        // switch is reached.
        switch (TYPES[viewType]) {
            case TODAY_QUOTE:
                return new TodayQuoteViewHolder(inflater.inflate(R.layout.v4_item_today_quote, parent, false));
            case RANDOM_QUOTE:
                return new RandomQuoteViewHolder(inflater.inflate(R.layout.v4_item_random_quote, parent, false));
            case SIMPLE_HEADER:
                return new HeaderViewHolder(inflater.inflate(R.layout.v4_item_header, parent, false));
            case AUTHOR:
                return new ItemViewHolder(inflater.inflate(R.layout.v4_item_author, parent, false));
            case CATEGORY:
                return new CategoryViewHolder(inflater.inflate(R.layout.v4_item_category, parent, false));
            // Shares the v4_item_quote layout with QUOTE rows; only the holder differs, and with
            // it the binding.
            case MY_QUOTE:
                return new QuoteViewHolder(inflater.inflate(R.layout.v4_item_quote, parent, false));
            case PHOTO_QUOTE:
                return new ZalveFenViewHolder(inflater.inflate(R.layout.v4_item_photo_quote, parent, false));
            case QUOTE_TAGS:
                return new ShareViewHolder(inflater.inflate(R.layout.v4_item_quote_tags, parent, false));
            case QUOTE:
            // Every ItemType has its own case, so only QUOTE reaches here.
            default:
                return new QuoteBubbleViewHolder(inflater.inflate(R.layout.v4_item_quote, parent, false));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the item's ItemType, decides the cast. A ListItem whose data
        // does not match its type throws ClassCastException while binding; for example, a MY_QUOTE
        // item carrying QuoteViewData.
        Object data = this.items.get(position).getData();
        // Callbacks are read from the fields at bind time, so one set later reaches only rows
        // bound after it; a null callback is passed on as null.
        if (holder instanceof TodayQuoteViewHolder) {
            ((TodayQuoteViewHolder) holder).bind((TodayQuoteData) data, this.onQuoteClick, this.onTimelineAnimated, this.animateTodayQuote);
        } else if (holder instanceof RandomQuoteViewHolder) {
            ((RandomQuoteViewHolder) holder).bind((QuoteViewData) data, this.onQuoteClick, this.onSaveClick, this.onAuthorClick, this.onRetry);
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bind((CharSequence) data);
        } else if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bind((Author) data, (Function1<? super Author, Unit>) this.onAuthorItemClick);
        } else if (holder instanceof CategoryViewHolder) {
            ((CategoryViewHolder) holder).bind((Category) data, (Function1<? super Category, Unit>) this.onCategoryItemClick);
        } else if (holder instanceof QuoteViewHolder) {
            ((QuoteViewHolder) holder).bind((app.cyrifen.Quote) data, this.onMyQuoteClick, this.onMyQuoteLongClick);
        } else if (holder instanceof ZalveFenViewHolder) {
            ((ZalveFenViewHolder) holder).bind((ZalveFenViewData) data, this.onPhotoClick);
        } else if (holder instanceof ShareViewHolder) {
            ((ShareViewHolder) holder).bind((List<String>) data, this.onTagClick);
        } else if (holder instanceof QuoteBubbleViewHolder) {
            // A long press toggles the favourite flag, so it goes to the save callback.
            ((QuoteBubbleViewHolder) holder).bind((QuoteViewData) data, this.onQuoteClick, this.onSaveClick, this.onAuthorClick);
        }
    }

    // Quote rows: open details, toggle favourite (save), open the author.

    public final Function1<Quote, Unit> getOnQuoteClick() {
        return this.onQuoteClick;
    }

    /**
     * setOnQuoteClick, setOnQuoteClickListener, setOnQuoteDetailsRequested and onItemClick all
     * write onQuoteClick, and the last call wins.
     */
    public final void setOnQuoteClick(Function1<Quote, Unit> listener) {
        this.onQuoteClick = listener;
    }

    public final void setOnQuoteClickListener(Function1<Quote, Unit> listener) {
        this.onQuoteClick = listener;
    }

    public final void setOnQuoteDetailsRequested(Function1<Quote, Unit> listener) {
        this.onQuoteClick = listener;
    }

    public final void onItemClick(Function1<Quote, Unit> listener) {
        this.onQuoteClick = listener;
    }

    public final Function1<Quote, Unit> getOnSaveClick() {
        return this.onSaveClick;
    }

    /**
     * Seven setters write onSaveClick, from setOnSaveClick down to onFavoriteClick; whichever runs
     * last is the one used.
     */
    public final void setOnSaveClick(Function1<Quote, Unit> listener) {
        this.onSaveClick = listener;
    }

    public final void setOnFavoriteClick(Function1<Quote, Unit> listener) {
        this.onSaveClick = listener;
    }

    public final void setOnFavoriteClickListener(Function1<Quote, Unit> listener) {
        this.onSaveClick = listener;
    }

    public final void setOnFavouriteToggleListener(Function1<Quote, Unit> listener) {
        this.onSaveClick = listener;
    }

    public final void setOnQuoteFavoriteToggled(Function1<Quote, Unit> listener) {
        this.onSaveClick = listener;
    }

    public final void setOnBookmarkClickListener(Function1<Quote, Unit> listener) {
        this.onSaveClick = listener;
    }

    public final void onFavoriteClick(Function1<Quote, Unit> listener) {
        this.onSaveClick = listener;
    }

    public final Function1<Quote, Unit> getOnAuthorClick() {
        return this.onAuthorClick;
    }

    /**
     * Also written by setOnAuthorClickListener and onAuthorClick.
     */
    public final void setOnAuthorClick(Function1<Quote, Unit> listener) {
        this.onAuthorClick = listener;
    }

    public final void setOnAuthorClickListener(Function1<Quote, Unit> listener) {
        this.onAuthorClick = listener;
    }

    public final void onAuthorClick(Function1<Quote, Unit> listener) {
        this.onAuthorClick = listener;
    }

    // Today screen: shuffle of the random quote, and the first expand of the countdown.

    public final Function0<Unit> getOnRetry() {
        return this.onRetry;
    }

    public final void setOnRetry(Function0<Unit> listener) {
        // Handed only to RandomQuoteViewHolder.
        this.onRetry = listener;
    }

    public final Function0<Unit> getOnTimelineAnimated() {
        return this.onTimelineAnimated;
    }

    public final void setOnTimelineAnimated(Function0<Unit> listener) {
        // Handed only to TodayQuoteViewHolder, together with animateTodayQuote.
        this.onTimelineAnimated = listener;
    }

    // Grids, tags, my quotes and photos.

    /** Authors grid: a tap on an author. */
    public final void setOnItemClickListener(Function1<? super Author, Unit> listener) {
        // Kotlin lambdas pick this overload by their number of parameters: a lambda with one
        // parameter lands here, and one with two lands in the photo overload below.
        this.onAuthorItemClick = listener;
    }

    /** Photo grid: a tap on a photo, with the image view it shows in. */
    public final void setOnItemClickListener(Function2<? super View, ? super ZalveFenViewData, Unit> listener) {
        this.onPhotoClick = listener;
    }

    public final void setOnPhotoClickListener(Function2<? super View, ? super ZalveFenViewData, Unit> listener) {
        // Writes the same field as the two-argument setOnItemClickListener.
        this.onPhotoClick = listener;
    }

    public final void setOnCategoryClickListener(Function1<? super Category, Unit> listener) {
        // Used for the category grid only; tag rows use setOnCategoryClick, which writes a
        // separate field.
        this.onCategoryItemClick = listener;
    }

    /** Tags row: a tap on a tag. */
    public final void setOnCategoryClick(Function1<? super String, Unit> listener) {
        this.onTagClick = listener;
    }

    /**
     * Tap and long press on MY_QUOTE rows; both are handed to QuoteViewHolder.
     */
    public final void setOnQuoteSelectedListener(Function1<? super app.cyrifen.Quote, Unit> listener) {
        this.onMyQuoteClick = listener;
    }

    public final void setOnQuoteEditListener(Function1<? super app.cyrifen.Quote, Unit> listener) {
        this.onMyQuoteLongClick = listener;
    }

    /** A header row: one text. */
    static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Used only for SIMPLE_HEADER rows.
         */
        HeaderViewHolder(View view) {
            super(view);
        }

        /**
         * The text view is looked up on every bind rather than kept in the holder; its id comes
         * from ViewIds.
         */
        void bind(CharSequence text) {
            ((TextView) this.itemView.findViewById(ViewIds.headerTextView)).setText(text);
        }
    }
}
